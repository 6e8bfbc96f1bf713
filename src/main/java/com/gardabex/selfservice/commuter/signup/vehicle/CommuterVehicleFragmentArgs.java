/*
 * Turns the vehicle screen's navigation Bundle into an object whose getter returns the non-null
 * gardabexNumber. equals, hashCode and toString all read the value through that getter.
 */
package com.gardabex.selfservice.commuter.signup.vehicle;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the gardabexNumber passed to the vehicle screen. fromBundle is the only way to build one.
 */
public class CommuterVehicleFragmentArgs implements NavArgs {
  /**
   * Written only inside fromBundle, after the value has passed the checks.
   */
  private final HashMap arguments = new HashMap();

  private CommuterVehicleFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommuterVehicleFragmentArgs fromBundle(Bundle bundle) {
    CommuterVehicleFragmentArgs __result = new CommuterVehicleFragmentArgs();
    // Set before reading so the Bundle unparcels with this app's class loader.
    bundle.setClassLoader(CommuterVehicleFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("gardabexNumber")) {
      String gardabexNumber;
      gardabexNumber = bundle.getString("gardabexNumber");
      // getString returns null for a stored null and for a non-String value alike, and both are
      // rejected.
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("gardabexNumber", gardabexNumber);
    } else {
      // A Bundle without the key is rejected outright, and no default is filled in.
      throw new IllegalArgumentException("Required argument \"gardabexNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  public String getGardabexNumber() {
    return (String) arguments.get("gardabexNumber");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CommuterVehicleFragmentArgs that = (CommuterVehicleFragmentArgs) object;
    // For objects built by fromBundle, both sides always hold the key, so the comparison below
    // decides the result.
    if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
      return false;
    }
    if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, gardabexNumber "A" (String hash 65) gives 31*1+65 = 96.
    result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the held number, which fromBundle guarantees is non-null.
    return "CommuterVehicleFragmentArgs{"
        + "gardabexNumber=" + getGardabexNumber()
        + "}";
  }
}
