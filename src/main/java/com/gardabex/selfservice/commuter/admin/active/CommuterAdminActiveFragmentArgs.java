/*
 * Reads the gardabexNumber string from a navigation argument Bundle and keeps it in a map, from
 * which getGardabexNumber hands it back to the fragment.
 */
package com.gardabex.selfservice.commuter.admin.active;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Parsed form of the one argument the active screen receives. The constructor is private, so
 * fromBundle is the only way to build an instance.
 */
public class CommuterAdminActiveFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private CommuterAdminActiveFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommuterAdminActiveFragmentArgs fromBundle(Bundle bundle) {
    CommuterAdminActiveFragmentArgs __result = new CommuterAdminActiveFragmentArgs();
    // The class loader is set before any value is read, because Bundle uses it when it unparcels
    // its contents.
    bundle.setClassLoader(CommuterAdminActiveFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("gardabexNumber")) {
      String gardabexNumber = bundle.getString("gardabexNumber");
      // A key that is present with a null value fails the same way as a missing key, so
      // getGardabexNumber never returns null on an instance this method built.
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("gardabexNumber", gardabexNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"gardabexNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getGardabexNumber() {
    return (String) values.get("gardabexNumber");
  }
}
