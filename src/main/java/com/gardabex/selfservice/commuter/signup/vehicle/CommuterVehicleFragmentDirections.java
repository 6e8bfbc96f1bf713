/*
 * Builds the action that moves from the vehicle screen to the choose-renew screen, carrying
 * gardabexNumber, vehicleName and licensePlate. A static factory hands the three strings to a
 * private constructor that rejects any null and stores them in a map. getArguments copies them
 * into a new Bundle under exactly the keys that CommuterChooseRenewFragmentArgs.fromBundle
 * requires, so each value given here reaches that screen's getters. Equality and hashing cover the
 * three strings plus the fixed action id.
 */
package com.gardabex.selfservice.commuter.signup.vehicle;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import java.util.HashMap;

public class CommuterVehicleFragmentDirections {

  /**
   * Takes the strings in the order number, vehicle name, plate. All three are Strings, so callers
   * must keep that order themselves.
   */
  public static ActionCommuterVehicleFragmentToCommuterChooseRenewFragment actionToCommuterChooseRenewFragment(
      String gardabexNumber, String vehicleName, String licensePlate) {
    return new ActionCommuterVehicleFragmentToCommuterChooseRenewFragment(gardabexNumber, vehicleName, licensePlate);
  }

  public static class ActionCommuterVehicleFragmentToCommuterChooseRenewFragment implements NavDirections {
    /**
     * Filled once by the constructor, and nothing changes it afterwards.
     */
    private final HashMap arguments = new HashMap();

    private ActionCommuterVehicleFragmentToCommuterChooseRenewFragment(
        String gardabexNumber, String vehicleName, String licensePlate) {
      // Each null check sits just before its put, so a null later argument throws after the
      // earlier ones are stored. The object is then never returned.
      if (gardabexNumber == null) {
        throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gardabexNumber", gardabexNumber);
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
      // Built fresh on every call. All three keys are always stored, so the Bundle always holds
      // three strings.
      Bundle __result = new Bundle();
      if (arguments.containsKey("gardabexNumber")) {
        String gardabexNumber = (String) arguments.get("gardabexNumber");
        __result.putString("gardabexNumber", gardabexNumber);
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
      ActionCommuterVehicleFragmentToCommuterChooseRenewFragment that = (ActionCommuterVehicleFragmentToCommuterChooseRenewFragment) object;
      // Both sides always hold all three keys, so the value comparisons decide the result.
      if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
        return false;
      }
      if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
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
      // The action id is constant per class, so this check never fails after the class check.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With all three strings set to "A" (hash 65), the running result goes 96, 3041, 94336, and
      // the last line gives 2924416 plus the action id.
      result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
      result = 31 * result + (getVehicleName() != null ? getVehicleName().hashCode() : 0);
      result = 31 * result + (getLicensePlate() != null ? getLicensePlate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id first, then the three values in constructor order.
      return "ActionCommuterVehicleFragmentToCommuterChooseRenewFragment(actionId=" + getActionId() + "){"
          + "gardabexNumber=" + getGardabexNumber()
          + ", vehicleName=" + getVehicleName()
          + ", licensePlate=" + getLicensePlate()
          + "}";
    }

    @Override
    public int getActionId() {
      // Refers to the navigation graph action from the vehicle screen to the choose-renew screen.
      return R.id.action_commuterVehicleFragment_to_commuterChooseRenewFragment;
    }
  }
}
