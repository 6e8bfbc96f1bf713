/*
 * Reads the six arguments that the checkout destination receives from a Bundle and keeps them for
 * typed getters. fromBundle is the only entry point. It validates every key in turn, copies each
 * value into the private values map, and throws IllegalArgumentException at the first missing key
 * or null object value. The getters, equals, hashCode and toString all read that map, so a
 * returned instance always has all six keys. The keys are the ones written by the getArguments
 * methods of the two checkout actions in the Directions classes.
 */
package com.gardabex.selfservice.commuter.admin.renew;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.threeten.bp.LocalDate;

public class CommuterAdminCheckoutFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private CommuterAdminCheckoutFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommuterAdminCheckoutFragmentArgs fromBundle(Bundle bundle) {
    CommuterAdminCheckoutFragmentArgs __result = new CommuterAdminCheckoutFragmentArgs();
    // Set before reading so that the serialized LocalDate can be resolved with this app's class
    // loader.
    bundle.setClassLoader(CommuterAdminCheckoutFragmentArgs.class.getClassLoader());
    // Checks run in a fixed order and stop at the first failure. A bundle missing several keys
    // reports only the first, starting with gardabexNumber.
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
    if (bundle.containsKey("periodStart")) {
      LocalDate periodStart;
      // The check passes for org.threeten.bp.LocalDate because it is Serializable. The value is
      // then fetched untyped and cast, so a key holding some other type fails with
      // ClassCastException.
      if (Parcelable.class.isAssignableFrom(LocalDate.class) || Serializable.class.isAssignableFrom(LocalDate.class)) {
        periodStart = (LocalDate) bundle.get("periodStart");
      } else {
        throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A null stored under the key is rejected just like a missing key, so getPeriodStart never
      // returns null.
      if (periodStart == null) {
        throw new IllegalArgumentException("Argument \"periodStart\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("periodStart", periodStart);
    } else {
      throw new IllegalArgumentException("Required argument \"periodStart\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("periodLength")) {
      int periodLength;
      // Presence was checked first, so getInt's default of 0 is not mistaken for a missing key; a
      // key holding a non-int value still reads as 0.
      periodLength = bundle.getInt("periodLength");
      __result.values.put("periodLength", periodLength);
    } else {
      throw new IllegalArgumentException("Required argument \"periodLength\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("periodPrice")) {
      String periodPrice;
      // getString yields null both for a stored null and for a non-string value, and either case
      // throws below.
      periodPrice = bundle.getString("periodPrice");
      if (periodPrice == null) {
        throw new IllegalArgumentException("Argument \"periodPrice\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("periodPrice", periodPrice);
    } else {
      throw new IllegalArgumentException("Required argument \"periodPrice\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isAutoRenew")) {
      boolean isAutoRenew;
      // Like getInt, getBoolean falls back to false when the key holds another type.
      isAutoRenew = bundle.getBoolean("isAutoRenew");
      __result.values.put("isAutoRenew", isAutoRenew);
    } else {
      throw new IllegalArgumentException("Required argument \"isAutoRenew\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFixedPeriod")) {
      boolean isFixedPeriod;
      isFixedPeriod = bundle.getBoolean("isFixedPeriod");
      __result.values.put("isFixedPeriod", isFixedPeriod);
    } else {
      throw new IllegalArgumentException("Required argument \"isFixedPeriod\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getGardabexNumber() {
    return (String) values.get("gardabexNumber");
  }

  @SuppressWarnings("unchecked")
  public LocalDate getPeriodStart() {
    return (LocalDate) values.get("periodStart");
  }

  @SuppressWarnings("unchecked")
  public int getPeriodLength() {
    // fromBundle always stores this key, so unboxing the Integer finds a value.
    return (int) values.get("periodLength");
  }

  @SuppressWarnings("unchecked")
  public String getPeriodPrice() {
    return (String) values.get("periodPrice");
  }

  @SuppressWarnings("unchecked")
  public boolean getAutoRenew() {
    return (boolean) values.get("isAutoRenew");
  }

  @SuppressWarnings("unchecked")
  public boolean getFixedPeriod() {
    return (boolean) values.get("isFixedPeriod");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    // Key presence is compared before each value, then the values, with two nulls counting as
    // equal. There is no action id here, so two instances built from bundles with the same six
    // values are equal.
    CommuterAdminCheckoutFragmentArgs that = (CommuterAdminCheckoutFragmentArgs) object;
    if (values.containsKey("gardabexNumber") != that.values.containsKey("gardabexNumber")) {
      return false;
    }
    if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
      return false;
    }
    if (values.containsKey("periodStart") != that.values.containsKey("periodStart")) {
      return false;
    }
    if (getPeriodStart() != null ? !getPeriodStart().equals(that.getPeriodStart()) : that.getPeriodStart() != null) {
      return false;
    }
    if (values.containsKey("periodLength") != that.values.containsKey("periodLength")) {
      return false;
    }
    // Plain int comparison, since the getter has already unboxed the value.
    if (getPeriodLength() != that.getPeriodLength()) {
      return false;
    }
    if (values.containsKey("periodPrice") != that.values.containsKey("periodPrice")) {
      return false;
    }
    if (getPeriodPrice() != null ? !getPeriodPrice().equals(that.getPeriodPrice()) : that.getPeriodPrice() != null) {
      return false;
    }
    if (values.containsKey("isAutoRenew") != that.values.containsKey("isAutoRenew")) {
      return false;
    }
    if (getAutoRenew() != that.getAutoRenew()) {
      return false;
    }
    if (values.containsKey("isFixedPeriod") != that.values.containsKey("isFixedPeriod")) {
      return false;
    }
    if (getFixedPeriod() != that.getFixedPeriod()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the six fields in the same order as equals. Starting at 1, each step multiplies by 31
    // and adds the field's hash, with true counting as 1 and false as 0.
    int result = 1;
    result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
    result = 31 * result + (getPeriodStart() != null ? getPeriodStart().hashCode() : 0);
    result = 31 * result + getPeriodLength();
    result = 31 * result + (getPeriodPrice() != null ? getPeriodPrice().hashCode() : 0);
    result = 31 * result + (getAutoRenew() ? 1 : 0);
    result = 31 * result + (getFixedPeriod() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Renders every getter in field order, so the date appears in LocalDate's own text form.
    return "CommuterAdminCheckoutFragmentArgs{"
        + "gardabexNumber=" + getGardabexNumber()
        + ", periodStart=" + getPeriodStart()
        + ", periodLength=" + getPeriodLength()
        + ", periodPrice=" + getPeriodPrice()
        + ", isAutoRenew=" + getAutoRenew()
        + ", isFixedPeriod=" + getFixedPeriod()
        + "}";
  }
}
