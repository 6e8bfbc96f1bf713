/*
 * Rebuilds the manual destination's one argument, gardabexNumber, from a Bundle. The private
 * constructor leaves fromBundle as the only way in. fromBundle copies the string into the values
 * map that the getter, equals, hashCode and toString all read.
 */
package com.gardabex.selfservice.commuter.admin.renew;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommuterAdminManualFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private CommuterAdminManualFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommuterAdminManualFragmentArgs fromBundle(Bundle bundle) {
    CommuterAdminManualFragmentArgs __result = new CommuterAdminManualFragmentArgs();
    // Set first so that any parcelled values in the Bundle resolve against this app's classes.
    bundle.setClassLoader(CommuterAdminManualFragmentArgs.class.getClassLoader());
    // An absent key and a null value both throw IllegalArgumentException, so getGardabexNumber
    // never returns null on a built instance.
    if (bundle.containsKey("gardabexNumber")) {
      String gardabexNumber;
      // getString also returns null when the key holds a value of another type, and that case then
      // throws below.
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
    CommuterAdminManualFragmentArgs that = (CommuterAdminManualFragmentArgs) object;
    // For instances built by fromBundle, the presence check and the null-safe compare reduce to
    // plain string equality.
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
    // For "A" (hash 65) this yields 31 * 1 + 65 = 96, the same formula
    // CommuterAdminInactiveFragmentArgs uses for the same number.
    result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommuterAdminManualFragmentArgs{"
        + "gardabexNumber=" + getGardabexNumber()
        + "}";
  }
}
