/*
 * Rebuilds the one required argument, the gardabexNumber string, from a Bundle and exposes it
 * through a getter. The constructor is private, so fromBundle is the only way to get an instance.
 * fromBundle stores the value in the values map, which the getter, equals, hashCode and toString
 * all read. A missing key or a null string stops construction with IllegalArgumentException, so a
 * built instance always holds a non-null number.
 */
package com.gardabex.selfservice.commuter.admin.inactive;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommuterAdminInactiveFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private CommuterAdminInactiveFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommuterAdminInactiveFragmentArgs fromBundle(Bundle bundle) {
    CommuterAdminInactiveFragmentArgs __result = new CommuterAdminInactiveFragmentArgs();
    // The class loader is set before any value is read, so values that need unparcelling resolve
    // against this app's classes.
    bundle.setClassLoader(CommuterAdminInactiveFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("gardabexNumber")) {
      String gardabexNumber;
      gardabexNumber = bundle.getString("gardabexNumber");
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("gardabexNumber", gardabexNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"gardabexNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getGardabexNumber() {
    return (String) values.get("gardabexNumber");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CommuterAdminInactiveFragmentArgs that = (CommuterAdminInactiveFragmentArgs) object;
    if (values.containsKey("gardabexNumber") != that.values.containsKey("gardabexNumber")) {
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
    // Starts at 1 and folds in the string hash. For gardabexNumber "A" (hash 65) the result is 31
    // * 1 + 65 = 96.
    result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommuterAdminInactiveFragmentArgs{"
        + "gardabexNumber=" + getGardabexNumber()
        + "}";
  }
}
