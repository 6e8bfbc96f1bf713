/*
 * Reads the checkout screen's arguments from a navigation Bundle into a raw HashMap, which
 * fromBundle fills and which the getters, equals, hashCode and toString read back. Four arguments
 * use plain Bundle getters, but periodStart is an org.threeten.bp LocalDate fetched with the
 * untyped Bundle.get and cast, which is why fromBundle first checks that LocalDate is Parcelable
 * or Serializable. The price arrives as a String, not a number, so any formatting is kept as
 * given.
 */
package com.gardabex.selfservice.commuter.signup.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.threeten.bp.LocalDate;

/**
 * Arguments of the checkout screen. All five keys are required. fromBundle checks them in the
 * order gardabexNumber, autoRenews, periodStart, periodLength, periodPrice, and throws
 * IllegalArgumentException at the first one missing.
 */
public class CommuterCheckoutFragmentArgs implements NavArgs {
  /**
   * Holds the boxed value of each argument by name; getAutoRenews and getPeriodLength unbox these
   * entries, so they depend on fromBundle having put both keys.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private CommuterCheckoutFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommuterCheckoutFragmentArgs fromBundle(Bundle ___bundle) {
    CommuterCheckoutFragmentArgs __result = new CommuterCheckoutFragmentArgs();
    // The class loader matters here because periodStart is read as an object with Bundle.get, and
    // the Bundle must be able to resolve the LocalDate class when it unparcels it.
    ___bundle.setClassLoader(CommuterCheckoutFragmentArgs.class.getClassLoader());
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
    if (___bundle.containsKey("autoRenews")) {
      boolean autoRenews;
      // If the value under autoRenews is not a boolean, getBoolean returns false rather than
      // throwing.
      autoRenews = ___bundle.getBoolean("autoRenews");
      __result.arguments.put("autoRenews", autoRenews);
    } else {
      throw new IllegalArgumentException("Required argument \"autoRenews\" is missing and does not have an android:defaultValue");
    }
    if (___bundle.containsKey("periodStart")) {
      LocalDate periodStart;
      // The test looks at the LocalDate class, not at the stored value, so in a given build it
      // either passes for every call or throws UnsupportedOperationException for every call.
      if (Parcelable.class.isAssignableFrom(LocalDate.class) || Serializable.class.isAssignableFrom(LocalDate.class)) {
        // Bundle.get returns Object; if another type is stored under periodStart, this cast throws
        // ClassCastException rather than IllegalArgumentException.
        periodStart = (LocalDate) ___bundle.get("periodStart");
      } else {
        throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null passes containsKey and is rejected only here.
      if (periodStart == null) {
        throw new IllegalArgumentException("Argument \"periodStart\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("periodStart", periodStart);
    } else {
      throw new IllegalArgumentException("Required argument \"periodStart\" is missing and does not have an android:defaultValue");
    }
    if (___bundle.containsKey("periodLength")) {
      int periodLength;
      // As with getBoolean, a present key holding a non-int value yields 0 instead of an
      // exception.
      periodLength = ___bundle.getInt("periodLength");
      __result.arguments.put("periodLength", periodLength);
    } else {
      throw new IllegalArgumentException("Required argument \"periodLength\" is missing and does not have an android:defaultValue");
    }
    if (___bundle.containsKey("periodPrice")) {
      String periodPrice;
      periodPrice = ___bundle.getString("periodPrice");
      if (periodPrice == null) {
        throw new IllegalArgumentException("Argument \"periodPrice\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("periodPrice", periodPrice);
    } else {
      throw new IllegalArgumentException("Required argument \"periodPrice\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getAutoRenews() {
    return (boolean) arguments.get("autoRenews");
  }

  @SuppressWarnings("unchecked")
  public String getGardabexNumber() {
    return (String) arguments.get("gardabexNumber");
  }

  @SuppressWarnings("unchecked")
  public int getPeriodLength() {
    return (int) arguments.get("periodLength");
  }

  @SuppressWarnings("unchecked")
  public String getPeriodPrice() {
    return (String) arguments.get("periodPrice");
  }

  @SuppressWarnings("unchecked")
  public LocalDate getPeriodStart() {
    return (LocalDate) arguments.get("periodStart");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CommuterCheckoutFragmentArgs that = (CommuterCheckoutFragmentArgs) object;
    if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
      return false;
    }
    if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
      return false;
    }
    if (arguments.containsKey("autoRenews") != that.arguments.containsKey("autoRenews")) {
      return false;
    }
    if (getAutoRenews() != that.getAutoRenews()) {
      return false;
    }
    if (arguments.containsKey("periodStart") != that.arguments.containsKey("periodStart")) {
      return false;
    }
    // LocalDate.equals compares the date value, so two separate objects for the same day are equal
    // here.
    if (getPeriodStart() != null ? !getPeriodStart().equals(that.getPeriodStart()) : that.getPeriodStart() != null) {
      return false;
    }
    if (arguments.containsKey("periodLength") != that.arguments.containsKey("periodLength")) {
      return false;
    }
    if (getPeriodLength() != that.getPeriodLength()) {
      return false;
    }
    if (arguments.containsKey("periodPrice") != that.arguments.containsKey("periodPrice")) {
      return false;
    }
    if (getPeriodPrice() != null ? !getPeriodPrice().equals(that.getPeriodPrice()) : that.getPeriodPrice() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash follows the equals order: gardabexNumber, autoRenews, periodStart, periodLength,
    // periodPrice. After the first two steps, with gardabexNumber hashing to h and autoRenews
    // true, result is 31 * (31 + h) + 1.
    int result = 1;
    result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
    result = 31 * result + (getAutoRenews() ? 1 : 0);
    result = 31 * result + (getPeriodStart() != null ? getPeriodStart().hashCode() : 0);
    result = 31 * result + getPeriodLength();
    result = 31 * result + (getPeriodPrice() != null ? getPeriodPrice().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // periodStart is printed through LocalDate.toString, while periodPrice is printed exactly as
    // stored.
    return "CommuterCheckoutFragmentArgs{"
        + "gardabexNumber=" + getGardabexNumber()
        + ", autoRenews=" + getAutoRenews()
        + ", periodStart=" + getPeriodStart()
        + ", periodLength=" + getPeriodLength()
        + ", periodPrice=" + getPeriodPrice()
        + "}";
  }
}
