/*
 * Builds the navigation action from the intro screen to the vehicle screen, carrying a gardabex
 * number. The static factory calls the action's private constructor, which rejects null and stores
 * the number in a map. getArguments copies that map into a new Bundle under the key
 * "gardabexNumber", and the getter, equals, hashCode and toString read the same map.
 */
package com.gardabex.selfservice.commuter.signup.intro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import java.util.HashMap;

/**
 * Builds the action from the intro screen to the vehicle screen, which carries the gardabex number.
 */
public class CommuterIntroFragmentDirections {
    @NonNull
    public static ActionToCommuterVehicleFragment actionCommuterIntroFragmentToCommuterVehicleFragment(
            @NonNull String gardabexNumber) {
        // The only way to get an action, since its constructor is private.
        return new ActionToCommuterVehicleFragment(gardabexNumber);
    }

    /**
     * The action id is a constant, so two instances differ only by gardabexNumber.
     */
    public static class ActionToCommuterVehicleFragment implements NavDirections {
        /**
         * Argument name to value; the constructor writes it once and nothing else changes it.
         */
        private final HashMap arguments = new HashMap();

        private ActionToCommuterVehicleFragment(@NonNull String gardabexNumber) {
            // @NonNull is not enforced at runtime, so this explicit check is what turns a null
            // argument into IllegalArgumentException.
            if (gardabexNumber == null) {
                throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("gardabexNumber", gardabexNumber);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Each call builds a fresh Bundle, so a caller that edits the returned Bundle does not
            // change this action.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("gardabexNumber")) {
                String gardabexNumber;
                gardabexNumber = (String) arguments.get("gardabexNumber");
                // Written with putString under the same key name the map uses.
                __outBundle.putString("gardabexNumber", gardabexNumber);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getGardabexNumber() {
            return (String) arguments.get("gardabexNumber");
        }

        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionToCommuterVehicleFragment that = (ActionToCommuterVehicleFragment) object;
            if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
                return false;
            }

            if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
                return false;
            }
            // Checked last, after the argument values.
            if (getActionId() != that.getActionId()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
            // Example: gardabexNumber "A" gives (31 + 65) * 31 + actionId = 2976 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCommuterIntroFragmentToCommuterVehicleFragment(actionId=" + getActionId() + "){"
                    + "gardabexNumber=" + getGardabexNumber()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation action; it is the same for every instance.
            return R.id.action_commuterIntroFragment_to_commuterVehicleFragment;
        }
    }
}
