/*
 * Packs the three values the future-period editor needs into a Bundle, under the keys that
 * CommuterCreateFuturePeriodFragmentArgs.fromBundle reads. It pairs that Bundle with the action id
 * a NavController navigates by.
 */
package com.gardabex.selfservice.commuter.admin.active;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import org.threeten.bp.LocalDate;

/**
 * Builds the move from the active screen to the future-period editor.
 */
public class CommuterAdminActiveFragmentDirections {

  public static ActionCommuterAdminActiveToFuturePeriod actionCommuterAdminActiveToFuturePeriod(
      String gardabexNumber, LocalDate startDate, LocalDate startDateConstraint) {
    return new ActionCommuterAdminActiveToFuturePeriod(gardabexNumber, startDate, startDateConstraint);
  }

  public static class ActionCommuterAdminActiveToFuturePeriod implements NavDirections {
    private final Bundle arguments = new Bundle();

    /**
     * A null argument throws IllegalArgumentException before any direction object exists.
     */
    private ActionCommuterAdminActiveToFuturePeriod(
        String gardabexNumber, LocalDate startDate, LocalDate startDateConstraint) {
      if (gardabexNumber == null || startDate == null || startDateConstraint == null) {
        throw new IllegalArgumentException("Arguments of the future-period action are marked as non-null but were passed a null value.");
      }
      arguments.putString("gardabexNumber", gardabexNumber);
      // LocalDate goes in as a Serializable, so the receiving side gets it back with Bundle.get
      // and a cast.
      arguments.putSerializable("startDate", startDate);
      arguments.putSerializable("startDateConstraint", startDateConstraint);
    }

    @Override
    public Bundle getArguments() {
      // Each call returns the same Bundle instance, so a change a caller makes to it shows up in
      // later calls.
      return arguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_commuterAdminActive_to_futurePeriod;
    }
  }
}
