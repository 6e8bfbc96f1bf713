/*
 * Builds the navigation action from checkout to success together with its arguments. The static
 * factory hands five values to a private constructor, which stores them in a map, and getArguments
 * copies that map into a fresh Bundle using the key names and types
 * CommuterSuccessFragmentArgs.fromBundle reads. getActionId returns the R resource id of this
 * action in the navigation graph, and equals, hashCode and toString include that id along with the
 * arguments.
 */
package com.gardabex.selfservice.commuter.signup.checkout;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import java.util.HashMap;

public class CommuterCheckoutFragmentDirections {
  /**
   * This is the only way to create the action outside the class; it throws
   * IllegalArgumentException for a null gardabexNumber or periodStart, while periodEnd may be
   * null.
   */
  public static ActionCommuterCheckoutFragmentToCommuterSuccessFragment actionCommuterCheckoutFragmentToCommuterSuccessFragment(
      String gardabexNumber, String periodStart, String periodEnd, int periodLength, boolean isAutoRenew) {
    return new ActionCommuterCheckoutFragmentToCommuterSuccessFragment(gardabexNumber, periodStart, periodEnd, periodLength, isAutoRenew);
  }

  public static class ActionCommuterCheckoutFragmentToCommuterSuccessFragment implements NavDirections {
    /**
     * Once the constructor returns, the map holds all five keys, because each one is put unless an
     * earlier null check has already thrown.
     */
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCommuterCheckoutFragmentToCommuterSuccessFragment(
        String gardabexNumber, String periodStart, String periodEnd, int periodLength, boolean isAutoRenew) {
      // Null gardabexNumber and periodStart are rejected before anything is stored, matching the
      // non-null checks in CommuterSuccessFragmentArgs.fromBundle.
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gardabexNumber", gardabexNumber);
      if (periodStart == null) {
        throw new IllegalArgumentException("Argument \"periodStart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("periodStart", periodStart);
      // periodEnd is stored without a check, so a null passes through to the Bundle, and the
      // success screen's fromBundle accepts it because it also skips that check.
      this.arguments.put("periodEnd", periodEnd);
      this.arguments.put("periodLength", periodLength);
      this.arguments.put("isAutoRenew", isAutoRenew);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the returned Bundle does not change this
      // action's map; the containsKey guards below always pass, since the constructor puts every
      // key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("gardabexNumber")) {
        String gardabexNumber = (String) arguments.get("gardabexNumber");
        __result.putString("gardabexNumber", gardabexNumber);
      }
      if (arguments.containsKey("periodStart")) {
        String periodStart = (String) arguments.get("periodStart");
        __result.putString("periodStart", periodStart);
      }
      if (arguments.containsKey("periodEnd")) {
        String periodEnd = (String) arguments.get("periodEnd");
        // putString with a null periodEnd still creates the key, so on the receiving side
        // containsKey is true and fromBundle does not report it as missing.
        __result.putString("periodEnd", periodEnd);
      }
      if (arguments.containsKey("periodLength")) {
        int periodLength = (int) arguments.get("periodLength");
        __result.putInt("periodLength", periodLength);
      }
      if (arguments.containsKey("isAutoRenew")) {
        boolean isAutoRenew = (boolean) arguments.get("isAutoRenew");
        __result.putBoolean("isAutoRenew", isAutoRenew);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id is what distinguishes this action from other NavDirections; the same arguments
      // under a different id are a different navigation.
      return R.id.action_commuterCheckoutFragment_to_commuterSuccessFragment;
    }

    @SuppressWarnings("unchecked")
    public String getGardabexNumber() {
      return (String) arguments.get("gardabexNumber");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRenew() {
      // The cast unboxes the Boolean the constructor always stores, so it cannot meet a missing
      // entry.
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
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCommuterCheckoutFragmentToCommuterSuccessFragment that = (ActionCommuterCheckoutFragmentToCommuterSuccessFragment) object;
      if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
        return false;
      }
      if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
        return false;
      }
      if (arguments.containsKey("periodStart") != that.arguments.containsKey("periodStart")) {
        return false;
      }
      // periodStart is never null here, because the constructor rejects null, so this branch
      // always ends in a String.equals comparison.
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
      if (getPeriodLength() != that.getPeriodLength()) {
        return false;
      }
      if (arguments.containsKey("isAutoRenew") != that.arguments.containsKey("isAutoRenew")) {
        return false;
      }
      if (getIsAutoRenew() != that.getIsAutoRenew()) {
        return false;
      }
      // getActionId returns the same constant for every instance, so this check never fails
      // between two objects of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
      result = 31 * result + (getPeriodStart() != null ? getPeriodStart().hashCode() : 0);
      result = 31 * result + (getPeriodEnd() != null ? getPeriodEnd().hashCode() : 0);
      result = 31 * result + getPeriodLength();
      result = 31 * result + (getIsAutoRenew() ? 1 : 0);
      // The action id is folded in last: if the argument steps leave R, the hash is 31 * R plus
      // the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed before the brace, so two actions with equal arguments but
      // different ids print differently.
      return "ActionCommuterCheckoutFragmentToCommuterSuccessFragment(actionId=" + getActionId() + "){"
          + "gardabexNumber=" + getGardabexNumber()
          + ", periodStart=" + getPeriodStart()
          + ", periodEnd=" + getPeriodEnd()
          + ", periodLength=" + getPeriodLength()
          + ", isAutoRenew=" + getIsAutoRenew()
          + "}";
    }
  }
}
