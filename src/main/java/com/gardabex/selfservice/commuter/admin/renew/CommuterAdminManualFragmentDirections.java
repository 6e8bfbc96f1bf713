/*
 * Builds the one navigation action from the manual screen to the checkout destination, carrying
 * gardabexNumber, periodStart, periodLength, periodPrice and two flags. The static factory passes
 * its arguments to a private constructor, which rejects null objects and stores all six values in
 * a values map. getArguments turns that map into a new Bundle under the keys that
 * CommuterAdminCheckoutFragmentArgs.fromBundle requires, and getActionId supplies the R.id of the
 * route. equals, hashCode and toString read the same map.
 */
package com.gardabex.selfservice.commuter.admin.renew;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import java.io.Serializable;
import java.util.HashMap;

import org.threeten.bp.LocalDate;

public class CommuterAdminManualFragmentDirections {
  /**
   * Throws IllegalArgumentException when gardabexNumber, periodStart or periodPrice is null.
   * periodLength and the two flags are stored as passed.
   */
  public static CommuterAdminManualAction actionCommuterAdminManualFragmentToCommuterAdminCheckoutFragment(
      String gardabexNumber, LocalDate periodStart, int periodLength,
      String periodPrice, boolean isAutoRenew, boolean isFixedPeriod) {
    // Only forwards to the constructor, so the null checks happen there.
    CommuterAdminManualAction __result = new CommuterAdminManualAction(gardabexNumber, periodStart, periodLength, periodPrice, isAutoRenew, isFixedPeriod);
    return __result;
  }

  /**
   * Holds the six checkout arguments for this route. Because the classes differ, it compares
   * unequal to CommuterAdminInactiveAction even when the values are identical.
   */
  public static class CommuterAdminManualAction implements NavDirections {
    private final HashMap values = new HashMap();

    private CommuterAdminManualAction(String gardabexNumber, LocalDate periodStart,
        int periodLength, String periodPrice, boolean isAutoRenew, boolean isFixedPeriod) {
      // Checked in parameter order, so only the first null is reported, and the throw stops the
      // action from being built.
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      this.values.put("gardabexNumber", gardabexNumber);
      if (periodStart == null) {
        throw new IllegalArgumentException("Argument \"periodStart\" is marked as non-null but was passed a null value.");
      }
      this.values.put("periodStart", periodStart);
      // Stored without any range check, so a zero or negative length passes through to the Bundle.
      this.values.put("periodLength", periodLength);
      if (periodPrice == null) {
        throw new IllegalArgumentException("Argument \"periodPrice\" is marked as non-null but was passed a null value.");
      }
      this.values.put("periodPrice", periodPrice);
      this.values.put("isAutoRenew", isAutoRenew);
      this.values.put("isFixedPeriod", isFixedPeriod);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Each call builds a new Bundle. Each key is copied only when present, and the constructor
      // puts all six.
      Bundle __result = new Bundle();
      if (values.containsKey("gardabexNumber")) {
        String gardabexNumber = (String) values.get("gardabexNumber");
        __result.putString("gardabexNumber", gardabexNumber);
      }
      if (values.containsKey("periodStart")) {
        LocalDate periodStart = (LocalDate) values.get("periodStart");
        // Because org.threeten.bp.LocalDate is Serializable and not Parcelable, this resolves to
        // the putSerializable branch.
        if (Parcelable.class.isAssignableFrom(LocalDate.class) || periodStart == null) {
          __result.putParcelable("periodStart", Parcelable.class.cast(periodStart));
        } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
          __result.putSerializable("periodStart", Serializable.class.cast(periodStart));
        } else {
          throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (values.containsKey("periodLength")) {
        // Unboxes the Integer put by the constructor and writes it as an int, so fromBundle can
        // read it with getInt.
        int periodLength = (int) values.get("periodLength");
        __result.putInt("periodLength", periodLength);
      }
      if (values.containsKey("periodPrice")) {
        String periodPrice = (String) values.get("periodPrice");
        __result.putString("periodPrice", periodPrice);
      }
      if (values.containsKey("isAutoRenew")) {
        boolean isAutoRenew = (boolean) values.get("isAutoRenew");
        __result.putBoolean("isAutoRenew", isAutoRenew);
      }
      if (values.containsKey("isFixedPeriod")) {
        boolean isFixedPeriod = (boolean) values.get("isFixedPeriod");
        __result.putBoolean("isFixedPeriod", isFixedPeriod);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getActionId() {
      // The R.id of this route; it is also the last field that equals checks and that hashCode
      // folds in.
      return R.id.action_commuterAdminManualFragment_to_commuterAdminCheckoutFragment;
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
      // Unboxing finds a value because the constructor always stores this key.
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
      // Follows the field list: for each of the six fields, key presence is compared and then the
      // value with nulls handled, and the action id comes last.
      CommuterAdminManualAction that = (CommuterAdminManualAction) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and, for each field in equals order, multiplies by 31 and adds the field's
      // hash. Booleans add 1 or 0, and int overflow wraps.
      int result = 1;
      result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
      result = 31 * result + (getPeriodStart() != null ? getPeriodStart().hashCode() : 0);
      result = 31 * result + getPeriodLength();
      result = 31 * result + (getPeriodPrice() != null ? getPeriodPrice().hashCode() : 0);
      result = 31 * result + (getAutoRenew() ? 1 : 0);
      result = 31 * result + (getFixedPeriod() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Labels the text with the route name and action id, then lists each argument.
      return "ActionCommuterAdminManualFragmentToCommuterAdminCheckoutFragment(actionId=" + getActionId() + "){"
          + "gardabexNumber=" + getGardabexNumber()
          + ", periodStart=" + getPeriodStart()
          + ", periodLength=" + getPeriodLength()
          + ", periodPrice=" + getPeriodPrice()
          + ", isAutoRenew=" + getAutoRenew()
          + ", isFixedPeriod=" + getFixedPeriod()
          + "}";
    }
  }
}
