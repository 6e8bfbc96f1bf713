/*
 * Builds the two navigation actions that leave the inactive-commuter screen: one toward the
 * checkout destination, carrying six period values, and one toward the manual destination,
 * carrying only gardabexNumber. Each static factory calls the matching private constructor, which
 * rejects null object arguments and stores everything in that action's values map. Callers read
 * getActionId for the R.id route and getArguments for a Bundle built from the map. The Bundle keys
 * written here are the same strings that CommuterAdminCheckoutFragmentArgs.fromBundle and
 * CommuterAdminManualFragmentArgs.fromBundle require. The map is private and only constructors
 * write it, so actions do not change after they are built.
 */
package com.gardabex.selfservice.commuter.admin.inactive;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import java.io.Serializable;
import java.util.HashMap;

import org.threeten.bp.LocalDate;

public class CommuterAdminInactiveFragmentDirections {
  /**
   * Throws IllegalArgumentException if gardabexNumber, periodStart or periodPrice is null.
   * periodLength and both flags are taken as given, with no range check.
   */
  public static CommuterAdminInactiveAction actionCommuterAdminInactiveFragmentToCommuterAdminCheckoutFragment(
      String gardabexNumber, LocalDate periodStart, int periodLength,
      String periodPrice, boolean isAutoRenew, boolean isFixedPeriod) {
    CommuterAdminInactiveAction __result = new CommuterAdminInactiveAction(gardabexNumber, periodStart, periodLength, periodPrice, isAutoRenew, isFixedPeriod);
    return __result;
  }

  /**
   * Throws IllegalArgumentException when gardabexNumber is null; otherwise returns an action whose
   * Bundle holds just that one string.
   */
  public static ManualRenewAction actionCommuterAdminInactiveFragmentToCommuterAdminManualFragment(
      String gardabexNumber) {
    ManualRenewAction __result = new ManualRenewAction(gardabexNumber);
    return __result;
  }

  /**
   * Action toward the checkout destination; it holds gardabexNumber, periodStart, periodLength,
   * periodPrice and the two flags under fixed string keys.
   */
  public static class CommuterAdminInactiveAction implements NavDirections {
    /**
     * Keyed by argument name. Boxed Integer and Boolean values sit beside the String and LocalDate
     * ones, so every getter casts on the way out.
     */
    private final HashMap values = new HashMap();

    private CommuterAdminInactiveAction(String gardabexNumber, LocalDate periodStart,
        int periodLength, String periodPrice, boolean isAutoRenew, boolean isFixedPeriod) {
      // Nulls are rejected one argument at a time in parameter order, so a null gardabexNumber is
      // reported even if periodStart is also null. The exception aborts construction, so no partly
      // filled action is returned.
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      this.values.put("gardabexNumber", gardabexNumber);
      if (periodStart == null) {
        throw new IllegalArgumentException("Argument \"periodStart\" is marked as non-null but was passed a null value.");
      }
      this.values.put("periodStart", periodStart);
      // periodLength is autoboxed to Integer and kept as given, including zero or negative
      // numbers.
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
      // A new Bundle is built on each call, so changing one returned Bundle does not affect later
      // calls or the stored values.
      Bundle __result = new Bundle();
      if (values.containsKey("gardabexNumber")) {
        String gardabexNumber = (String) values.get("gardabexNumber");
        __result.putString("gardabexNumber", gardabexNumber);
      }
      if (values.containsKey("periodStart")) {
        LocalDate periodStart = (LocalDate) values.get("periodStart");
        // org.threeten.bp.LocalDate is Serializable and not Parcelable, so the date is written
        // with putSerializable. The UnsupportedOperationException branch is reached only for a
        // type that is neither.
        if (Parcelable.class.isAssignableFrom(LocalDate.class) || periodStart == null) {
          __result.putParcelable("periodStart", Parcelable.class.cast(periodStart));
        } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
          __result.putSerializable("periodStart", Serializable.class.cast(periodStart));
        } else {
          throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (values.containsKey("periodLength")) {
        // The cast unboxes the stored Integer, and the constructor always puts this key.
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
      // The R.id of this route; equals compares it and hashCode folds it in, after the arguments.
      return R.id.action_commuterAdminInactiveFragment_to_commuterAdminCheckoutFragment;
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
      // Unboxing finds a value because every constructed action holds this key; no constructor
      // path leaves it out.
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
      // Each field is compared by key presence first, then by value with null handled, and the
      // action id comes last. Two actions built from the same six arguments are therefore equal,
      // and the getClass test means this action never equals a ManualRenewAction.
      CommuterAdminInactiveAction that = (CommuterAdminInactiveAction) object;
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
      // Combines the fields in the same order as equals with the 31 multiplier, booleans counting
      // as 1 or 0. Int overflow simply wraps, which still gives equal objects equal hashes.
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
      // The text is labelled with the route name rather than the class name, and lists the action
      // id before the arguments.
      return "ActionCommuterAdminInactiveFragmentToCommuterAdminCheckoutFragment(actionId=" + getActionId() + "){"
          + "gardabexNumber=" + getGardabexNumber()
          + ", periodStart=" + getPeriodStart()
          + ", periodLength=" + getPeriodLength()
          + ", periodPrice=" + getPeriodPrice()
          + ", isAutoRenew=" + getAutoRenew()
          + ", isFixedPeriod=" + getFixedPeriod()
          + "}";
    }
  }

  /**
   * Action toward the manual destination; its only argument is gardabexNumber, which
   * CommuterAdminManualFragmentArgs.fromBundle reads back under the same key.
   */
  public static class ManualRenewAction implements NavDirections {
    private final HashMap values = new HashMap();

    private ManualRenewAction(String gardabexNumber) {
      // Rejecting null here keeps getArguments from writing a null string, which the receiving
      // fromBundle would reject.
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      this.values.put("gardabexNumber", gardabexNumber);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (values.containsKey("gardabexNumber")) {
        String gardabexNumber = (String) values.get("gardabexNumber");
        __result.putString("gardabexNumber", gardabexNumber);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getActionId() {
      return R.id.action_commuterAdminInactiveFragment_to_commuterAdminManualFragment;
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
      ManualRenewAction that = (ManualRenewAction) object;
      if (values.containsKey("gardabexNumber") != that.values.containsKey("gardabexNumber")) {
        return false;
      }
      if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
        return false;
      }
      // Compared after the number, so a different id still separates actions that carry the same
      // gardabexNumber.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For gardabexNumber "A" (hash 65) the first step gives 31 + 65 = 96; the result is then 96
      // * 31 plus the action id.
      result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCommuterAdminInactiveFragmentToCommuterAdminManualFragment(actionId=" + getActionId() + "){"
          + "gardabexNumber=" + getGardabexNumber()
          + "}";
    }
  }
}
