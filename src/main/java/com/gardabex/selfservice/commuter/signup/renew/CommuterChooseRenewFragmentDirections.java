/*
 * Builds the navigation action that carries the choose-renew screen's choices on to the period
 * screen. The static factory passes four values to a private constructor, which rejects any null
 * string and stores each value in a map. getArguments then copies that map into a fresh Bundle for
 * the navigation library to hand over. Unlike the choose-renew screen's own arguments, this action
 * adds the boolean autoRenews. Equality and hashing cover all four values plus the fixed action
 * id.
 */
package com.gardabex.selfservice.commuter.signup.renew;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import java.util.HashMap;

public class CommuterChooseRenewFragmentDirections {

  /**
   * This is the only way to get an action from outside the class, since the constructor is
   * private. A null string argument makes it throw IllegalArgumentException.
   */
  public static ActionCommuterChooseRenewFragmentToCommuterPeriodFragment actionToCommuterPeriodFragment(
      String gardabexNumber, boolean autoRenews, String vehicleName,
      String licensePlate) {
    return new ActionCommuterChooseRenewFragmentToCommuterPeriodFragment(gardabexNumber, autoRenews, vehicleName, licensePlate);
  }

  public static class ActionCommuterChooseRenewFragmentToCommuterPeriodFragment implements NavDirections {
    /**
     * Holds the four arguments by name. autoRenews is stored boxed as a Boolean and unboxed again
     * by getAutoRenews.
     */
    private final HashMap arguments = new HashMap();

    private ActionCommuterChooseRenewFragmentToCommuterPeriodFragment(
        String gardabexNumber, boolean autoRenews, String vehicleName,
        String licensePlate) {
      // The checks run between the puts, so a null vehicleName stops construction after
      // gardabexNumber and autoRenews are already stored. The half-filled object is never
      // returned.
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gardabexNumber", gardabexNumber);
      this.arguments.put("autoRenews", autoRenews);
      if (vehicleName == null) {
        throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleName", vehicleName);
      if (licensePlate == null) {
        throw new IllegalArgumentException("Argument \"licensePlate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("licensePlate", licensePlate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes a caller makes to it do not reach this
      // action.
      Bundle __result = new Bundle();
      // The constructor puts all four keys, so every branch runs and the Bundle always holds all
      // four entries.
      if (arguments.containsKey("gardabexNumber")) {
        String gardabexNumber = (String) arguments.get("gardabexNumber");
        __result.putString("gardabexNumber", gardabexNumber);
      }
      if (arguments.containsKey("autoRenews")) {
        boolean autoRenews = (boolean) arguments.get("autoRenews");
        __result.putBoolean("autoRenews", autoRenews);
      }
      if (arguments.containsKey("vehicleName")) {
        String vehicleName = (String) arguments.get("vehicleName");
        __result.putString("vehicleName", vehicleName);
      }
      if (arguments.containsKey("licensePlate")) {
        String licensePlate = (String) arguments.get("licensePlate");
        __result.putString("licensePlate", licensePlate);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoRenews() {
      return (boolean) arguments.get("autoRenews");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public String getGardabexNumber() {
      return (String) arguments.get("gardabexNumber");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public String getLicensePlate() {
      return (String) arguments.get("licensePlate");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public String getVehicleName() {
      return (String) arguments.get("vehicleName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCommuterChooseRenewFragmentToCommuterPeriodFragment that = (ActionCommuterChooseRenewFragmentToCommuterPeriodFragment) object;
      if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
        return false;
      }
      if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
        return false;
      }
      if (arguments.containsKey("autoRenews") != that.arguments.containsKey("autoRenews")) {
        return false;
      }
      // Compared as primitives, since autoRenews can never be null.
      if (getAutoRenews() != that.getAutoRenews()) {
        return false;
      }
      if (arguments.containsKey("vehicleName") != that.arguments.containsKey("vehicleName")) {
        return false;
      }
      if (getVehicleName() != null ? !getVehicleName().equals(that.getVehicleName()) : that.getVehicleName() != null) {
        return false;
      }
      if (arguments.containsKey("licensePlate") != that.arguments.containsKey("licensePlate")) {
        return false;
      }
      if (getLicensePlate() != null ? !getLicensePlate().equals(that.getLicensePlate()) : that.getLicensePlate() != null) {
        return false;
      }
      // getActionId returns one fixed resource id for this class, so after the class check this
      // test always passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
      // Booleans add 1 or 0. With every string set to "A" (hash 65) and autoRenews true, the steps
      // give 96, 2977, 92352 and 2862977, and the last line yields 88752287 plus the action id.
      // Int arithmetic wraps silently on larger values.
      result = 31 * result + (getAutoRenews() ? 1 : 0);
      result = 31 * result + (getVehicleName() != null ? getVehicleName().hashCode() : 0);
      result = 31 * result + (getLicensePlate() != null ? getLicensePlate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCommuterChooseRenewFragmentToCommuterPeriodFragment(actionId=" + getActionId() + "){"
          + "gardabexNumber=" + getGardabexNumber()
          + ", autoRenews=" + getAutoRenews()
          + ", vehicleName=" + getVehicleName()
          + ", licensePlate=" + getLicensePlate()
          + "}";
    }

    @Override
    public int getActionId() {
      // Names the navigation graph action that leads from the choose-renew screen to the period
      // screen.
      return R.id.action_commuterChooseRenewFragment_to_commuterPeriodFragment;
    }
  }
}
