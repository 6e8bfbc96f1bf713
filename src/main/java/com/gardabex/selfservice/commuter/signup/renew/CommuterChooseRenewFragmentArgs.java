/*
 * Rebuilds the choose-renew screen's three string arguments from a navigation Bundle and exposes
 * them through typed getters. fromBundle is the only path that fills the private map. It reads
 * gardabexNumber, vehicleName and licensePlate in that order and rejects the Bundle at the first
 * key that is absent or null, so any instance it returns holds all three non-null strings. These
 * are the same keys that the choose-renew action in CommuterVehicleFragmentDirections writes.
 * equals, hashCode and toString all go through the getters, so they see the same values the screen
 * reads.
 */
package com.gardabex.selfservice.commuter.signup.renew;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommuterChooseRenewFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. Only fromBundle writes to it, so it never changes after construction.
   */
  private final HashMap values = new HashMap();

  private CommuterChooseRenewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommuterChooseRenewFragmentArgs fromBundle(Bundle bundle) {
    CommuterChooseRenewFragmentArgs __result = new CommuterChooseRenewFragmentArgs();
    // Set before any read so the Bundle unparcels its contents with this app's class loader.
    bundle.setClassLoader(CommuterChooseRenewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("gardabexNumber")) {
      String gardabexNumber;
      // getString returns null both for a stored null and for a value of another type, so either
      // case fails the check below.
      gardabexNumber = bundle.getString("gardabexNumber");
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("gardabexNumber", gardabexNumber);
    } else {
      // Without the key there is no fallback value, so the Bundle is rejected and no object is
      // returned.
      throw new IllegalArgumentException("Required argument \"gardabexNumber\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vehicleName")) {
      String vehicleName;
      vehicleName = bundle.getString("vehicleName");
      if (vehicleName == null) {
        throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("vehicleName", vehicleName);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("licensePlate")) {
      String licensePlate;
      licensePlate = bundle.getString("licensePlate");
      if (licensePlate == null) {
        throw new IllegalArgumentException("Argument \"licensePlate\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("licensePlate", licensePlate);
    } else {
      throw new IllegalArgumentException("Required argument \"licensePlate\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  public String getGardabexNumber() {
    return (String) values.get("gardabexNumber");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  public String getLicensePlate() {
    return (String) values.get("licensePlate");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  public String getVehicleName() {
    return (String) values.get("vehicleName");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CommuterChooseRenewFragmentArgs that = (CommuterChooseRenewFragmentArgs) object;
    // For objects built by fromBundle, both sides always hold the key, so the value comparison
    // below decides the result.
    if (values.containsKey("gardabexNumber") != that.values.containsKey("gardabexNumber")) {
      return false;
    }
    if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
      return false;
    }
    if (values.containsKey("vehicleName") != that.values.containsKey("vehicleName")) {
      return false;
    }
    if (getVehicleName() != null ? !getVehicleName().equals(that.getVehicleName()) : that.getVehicleName() != null) {
      return false;
    }
    if (values.containsKey("licensePlate") != that.values.containsKey("licensePlate")) {
      return false;
    }
    if (getLicensePlate() != null ? !getLicensePlate().equals(that.getLicensePlate()) : that.getLicensePlate() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Fields are folded in the same order as in equals. With all three set to "A" (hash 65), the
    // result runs 96, then 3041, then 94336.
    result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
    result = 31 * result + (getVehicleName() != null ? getVehicleName().hashCode() : 0);
    result = 31 * result + (getLicensePlate() != null ? getLicensePlate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommuterChooseRenewFragmentArgs{"
        + "gardabexNumber=" + getGardabexNumber()
        + ", vehicleName=" + getVehicleName()
        + ", licensePlate=" + getLicensePlate()
        + "}";
  }
}
