/*
 * Rebuilds the future-period editor's three arguments from the Bundle filled by the active
 * screen's direction. It checks each key in turn and fails on the first one that is missing or
 * null.
 */
package com.gardabex.selfservice.commuter.admin.active;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

import org.threeten.bp.LocalDate;

/**
 * Arguments of the future-period editor, filled only by fromBundle: the gardabex number, the
 * proposed start date, which the editor preloads ("agreement"), and the earliest start date the
 * picker allows.
 */
public class CommuterCreateFuturePeriodFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private CommuterCreateFuturePeriodFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommuterCreateFuturePeriodFragmentArgs fromBundle(Bundle bundle) {
    CommuterCreateFuturePeriodFragmentArgs __result = new CommuterCreateFuturePeriodFragmentArgs();
    bundle.setClassLoader(CommuterCreateFuturePeriodFragmentArgs.class.getClassLoader());
    // Keys are checked in this order, so a bundle that lacks both startDate and
    // startDateConstraint reports startDate.
    for (String key : new String[]{"gardabexNumber", "startDate", "startDateConstraint"}) {
      if (!bundle.containsKey(key)) {
        throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
      }
      if (bundle.get(key) == null) {
        throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
      }
      // Values are stored without a cast, so a value of the wrong type only shows up as a
      // ClassCastException in the matching getter.
      __result.values.put(key, bundle.get(key));
    }
    return __result;
  }

  public String getGardabexNumber() {
    return (String) values.get("gardabexNumber");
  }

  public LocalDate getStartDate() {
    return (LocalDate) values.get("startDate");
  }

  public LocalDate getStartDateConstraint() {
    return (LocalDate) values.get("startDateConstraint");
  }

  /**
   * This is another name for the start date and returns the same object as getStartDate.
   */
  public LocalDate getAgreement() {
    return getStartDate();
  }
}
