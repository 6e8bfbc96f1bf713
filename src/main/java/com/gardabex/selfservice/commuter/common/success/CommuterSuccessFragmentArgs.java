/*
 * Turns a navigation Bundle into the success screen's five arguments and serves them back through
 * typed getters. The constructor is private, so fromBundle is the only way to build an instance;
 * it checks each key, stores its value in a raw HashMap, and the getters cast values back out of
 * that map. equals, hashCode and toString read only through the getters. The Bundle it expects
 * uses the same key names and types that the checkout-to-success action in
 * CommuterCheckoutFragmentDirections writes.
 */
package com.gardabex.selfservice.commuter.common.success;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommuterSuccessFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private CommuterSuccessFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommuterSuccessFragmentArgs fromBundle(Bundle ___bundle) {
    CommuterSuccessFragmentArgs __result = new CommuterSuccessFragmentArgs();
    // Sets the class loader the Bundle uses to unparcel its contents before the first value is
    // read.
    ___bundle.setClassLoader(CommuterSuccessFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order, and the first missing key or null non-null String throws
    // IllegalArgumentException, so a half-filled instance is never returned.
    if (___bundle.containsKey("gardabexNumber")) {
      String gardabexNumber;
      gardabexNumber = ___bundle.getString("gardabexNumber");
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("gardabexNumber", gardabexNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"gardabexNumber\" is missing and does not have an android:defaultValue");
    }
    if (___bundle.containsKey("periodStart")) {
      String periodStart;
      periodStart = ___bundle.getString("periodStart");
      if (periodStart == null) {
        throw new IllegalArgumentException("Argument \"periodStart\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("periodStart", periodStart);
    } else {
      throw new IllegalArgumentException("Required argument \"periodStart\" is missing and does not have an android:defaultValue");
    }
    // Unlike gardabexNumber and periodStart, periodEnd has no null check: a null stored under the
    // key is kept, and getPeriodEnd then returns null.
    if (___bundle.containsKey("periodEnd")) {
      String periodEnd;
      periodEnd = ___bundle.getString("periodEnd");
      __result.arguments.put("periodEnd", periodEnd);
    } else {
      throw new IllegalArgumentException("Required argument \"periodEnd\" is missing and does not have an android:defaultValue");
    }
    // containsKey only proves the key exists; if its value is not an int, getInt returns 0 instead
    // of throwing, and getBoolean below likewise returns false.
    if (___bundle.containsKey("periodLength")) {
      int periodLength;
      periodLength = ___bundle.getInt("periodLength");
      __result.arguments.put("periodLength", periodLength);
    } else {
      throw new IllegalArgumentException("Required argument \"periodLength\" is missing and does not have an android:defaultValue");
    }
    if (___bundle.containsKey("isAutoRenew")) {
      boolean isAutoRenew;
      isAutoRenew = ___bundle.getBoolean("isAutoRenew");
      __result.arguments.put("isAutoRenew", isAutoRenew);
    } else {
      throw new IllegalArgumentException("Required argument \"isAutoRenew\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getGardabexNumber() {
    return (String) arguments.get("gardabexNumber");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsAutoRenew() {
    // The cast unboxes the stored Boolean, relying on fromBundle having put this key.
    return (boolean) arguments.get("isAutoRenew");
  }

  @SuppressWarnings("unchecked")
  public String getPeriodEnd() {
    return (String) arguments.get("periodEnd");
  }

  @SuppressWarnings("unchecked")
  public int getPeriodLength() {
    return (int) arguments.get("periodLength");
  }

  @SuppressWarnings("unchecked")
  public String getPeriodStart() {
    return (String) arguments.get("periodStart");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Exact runtime classes are compared, so only another CommuterSuccessFragmentArgs can be
    // equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CommuterSuccessFragmentArgs that = (CommuterSuccessFragmentArgs) object;
    // Each key is compared twice: first whether both maps hold it, then its value, where two null
    // Strings count as equal.
    if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
      return false;
    }
    if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
      return false;
    }
    if (arguments.containsKey("periodStart") != that.arguments.containsKey("periodStart")) {
      return false;
    }
    if (getPeriodStart() != null ? !getPeriodStart().equals(that.getPeriodStart()) : that.getPeriodStart() != null) {
      return false;
    }
    if (arguments.containsKey("periodEnd") != that.arguments.containsKey("periodEnd")) {
      return false;
    }
    if (getPeriodEnd() != null ? !getPeriodEnd().equals(that.getPeriodEnd()) : that.getPeriodEnd() != null) {
      return false;
    }
    if (arguments.containsKey("periodLength") != that.arguments.containsKey("periodLength")) {
      return false;
    }
    // The getters return primitives, so int and boolean values are compared directly with !=.
    if (getPeriodLength() != that.getPeriodLength()) {
      return false;
    }
    if (arguments.containsKey("isAutoRenew") != that.arguments.containsKey("isAutoRenew")) {
      return false;
    }
    if (getIsAutoRenew() != that.getIsAutoRenew()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the same order equals checks them, each step being result * 31 +
    // fieldHash, with a null String adding 0 and isAutoRenew adding 1 or 0. If the three String
    // steps leave R, then periodLength 3 and isAutoRenew true give (R * 31 + 3) * 31 + 1.
    int result = 1;
    result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
    result = 31 * result + (getPeriodStart() != null ? getPeriodStart().hashCode() : 0);
    result = 31 * result + (getPeriodEnd() != null ? getPeriodEnd().hashCode() : 0);
    result = 31 * result + getPeriodLength();
    result = 31 * result + (getIsAutoRenew() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // A null periodEnd is printed as the text null, since string concatenation converts a null
    // reference that way.
    return "CommuterSuccessFragmentArgs{"
        + "gardabexNumber=" + getGardabexNumber()
        + ", periodStart=" + getPeriodStart()
        + ", periodEnd=" + getPeriodEnd()
        + ", periodLength=" + getPeriodLength()
        + ", isAutoRenew=" + getIsAutoRenew()
        + "}";
  }
}
