/*
 * Validates the gardabexNumber given to the factory and keeps it in a map. On request it writes
 * the value into a new Bundle under the same key that CommuterVehicleFragmentArgs.fromBundle
 * reads. Equality compares both the number and the fixed action id.
 */
package com.gardabex.selfservice.commuter.signup.selector;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import java.util.HashMap;

/**
 * Builds the move from the bizz selector to the vehicle screen. It passes only gardabexNumber, the
 * single key CommuterVehicleFragmentArgs requires.
 */
public class CommuterBizzSelectorFragmentDirections {

  /**
   * Calls the private constructor, so a null gardabexNumber makes this throw
   * IllegalArgumentException before any action exists.
   */
  public static ActionCommuterBizzSelectorFragmentToCommuterVehicleFragment actionToCommuterVehicleFragment(
      String gardabexNumber) {
    return new ActionCommuterBizzSelectorFragmentToCommuterVehicleFragment(gardabexNumber);
  }

  public static class ActionCommuterBizzSelectorFragmentToCommuterVehicleFragment implements NavDirections {
    /**
     * Filled once by the constructor and never changed afterwards.
     */
    private final HashMap arguments = new HashMap();

    private ActionCommuterBizzSelectorFragmentToCommuterVehicleFragment(
        String gardabexNumber) {
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gardabexNumber", gardabexNumber);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Each call builds a new Bundle. The constructor always stores the key, so the Bundle always
      // holds gardabexNumber.
      Bundle __result = new Bundle();
      if (arguments.containsKey("gardabexNumber")) {
        String gardabexNumber = (String) arguments.get("gardabexNumber");
        __result.putString("gardabexNumber", gardabexNumber);
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public String getGardabexNumber() {
      return (String) arguments.get("gardabexNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCommuterBizzSelectorFragmentToCommuterVehicleFragment that = (ActionCommuterBizzSelectorFragmentToCommuterVehicleFragment) object;
      // Both sides always hold the key after construction, so the value comparison below decides
      // the result.
      if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
        return false;
      }
      if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
        return false;
      }
      // The action id is a constant for this class, so this check cannot fail once the classes
      // match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
      // For example, gardabexNumber "A" (String hash 65) gives 31*1+65 = 96. That is then
      // multiplied by 31 and the action id is added.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id ahead of the argument, matching the layout of the other actions'
      // toString.
      return "ActionCommuterBizzSelectorFragmentToCommuterVehicleFragment(actionId=" + getActionId() + "){"
          + "gardabexNumber=" + getGardabexNumber()
          + "}";
    }

    @Override
    public int getActionId() {
      // Refers to the navigation graph action leading from the bizz selector to the vehicle
      // screen.
      return R.id.action_commuterBizzSelectorFragment_to_commuterVehicleFragment;
    }
  }
}
