/*
 * Builds the navigation action from the period screen to the checkout screen. It carries five
 * arguments: a gardabex number, an auto-renew flag, a period start date, a period length and a
 * price string. The static factory passes them to the action's private constructor, which rejects
 * null for the three object arguments and stores all five in a map. getArguments converts that map
 * into a fresh Bundle, choosing a put method per type, and the getters, equals, hashCode and
 * toString read the same map. These arguments differ from those CommuterPeriodFragmentArgs reads:
 * vehicle name and license plate are not passed on, and the period fields are added.
 */
package com.gardabex.selfservice.commuter.signup.period;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import java.io.Serializable;
import java.util.HashMap;

import org.threeten.bp.LocalDate;

public class CommuterPeriodFragmentDirections {
    @NonNull
    public static ActionToCommuterCheckoutFragment actionCommuterPeriodFragmentToCommuterCheckoutFragment(
            @NonNull String gardabexNumber, boolean autoRenews, @NonNull LocalDate periodStart,
            int periodLength, @NonNull String periodPrice) {
        // The only way to get an action, since its constructor is private.
        return new ActionToCommuterCheckoutFragment(gardabexNumber, autoRenews, periodStart,
                periodLength, periodPrice);
    }

    public static class ActionToCommuterCheckoutFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToCommuterCheckoutFragment(@NonNull String gardabexNumber, boolean autoRenews,
                                                 @NonNull LocalDate periodStart, int periodLength, @NonNull String periodPrice) {
            // Checks run in parameter order, so when several arguments are null, the first one in
            // that order is named in the exception. A throw discards the partly filled instance.
            if (gardabexNumber == null) {
                throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("gardabexNumber", gardabexNumber);
            // Primitive arguments need no null check; they are autoboxed into the map.
            this.arguments.put("autoRenews", autoRenews);
            if (periodStart == null) {
                throw new IllegalArgumentException("Argument \"periodStart\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("periodStart", periodStart);
            this.arguments.put("periodLength", periodLength);
            if (periodPrice == null) {
                throw new IllegalArgumentException("Argument \"periodPrice\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("periodPrice", periodPrice);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Each call builds a new Bundle from the map, so a caller's edits to it do not reach
            // the action.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("gardabexNumber")) {
                String gardabexNumber;
                gardabexNumber = (String) arguments.get("gardabexNumber");
                __outBundle.putString("gardabexNumber", gardabexNumber);
            }
            if (arguments.containsKey("autoRenews")) {
                boolean autoRenews;
                autoRenews = (boolean) arguments.get("autoRenews");
                __outBundle.putBoolean("autoRenews", autoRenews);
            }
            if (arguments.containsKey("periodStart")) {
                LocalDate periodStart;
                periodStart = (LocalDate) arguments.get("periodStart");
                // The put method is chosen from LocalDate's declared type. If it is Parcelable, or
                // the value is null, putParcelable is used; otherwise, if it is Serializable,
                // putSerializable is used. The constructor already rules out a null value.
                if (Parcelable.class.isAssignableFrom(LocalDate.class) || periodStart == null) {
                    __outBundle.putParcelable("periodStart", (Parcelable) Parcelable.class.cast(periodStart));
                } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                    __outBundle.putSerializable("periodStart", (Serializable) Serializable.class.cast(periodStart));
                } else {
                    // Thrown on every getArguments call if LocalDate is neither Parcelable nor
                    // Serializable.
                    throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("periodLength")) {
                int periodLength;
                // Unboxing cast; the constructor always stores this key, so it does not meet null
                // here.
                periodLength = (int) arguments.get("periodLength");
                __outBundle.putInt("periodLength", periodLength);
            }
            if (arguments.containsKey("periodPrice")) {
                String periodPrice;
                periodPrice = (String) arguments.get("periodPrice");
                __outBundle.putString("periodPrice", periodPrice);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public boolean getAutoRenews() {
            // Unboxing read of the Boolean stored by the constructor.
            return (boolean) arguments.get("autoRenews");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getGardabexNumber() {
            return (String) arguments.get("gardabexNumber");
        }

        @SuppressWarnings("unchecked")
        public int getPeriodLength() {
            // Unboxing read; the stored int comes straight from the factory with no range check,
            // so zero or negative lengths pass through.
            return (int) arguments.get("periodLength");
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

            ActionToCommuterCheckoutFragment that = (ActionToCommuterCheckoutFragment) object;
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

            // Start dates are compared with LocalDate.equals, so two equal dates that are
            // different objects still match.
            if (getPeriodStart() != null ? !getPeriodStart().equals(that.getPeriodStart()) : that.getPeriodStart() != null) {
                return false;
            }
            if (arguments.containsKey("periodLength") != that.arguments.containsKey("periodLength")) {
                return false;
            }

            // Primitive length, compared by value.
            if (getPeriodLength() != that.getPeriodLength()) {
                return false;
            }
            if (arguments.containsKey("periodPrice") != that.arguments.containsKey("periodPrice")) {
                return false;
            }

            if (getPeriodPrice() != null ? !getPeriodPrice().equals(that.getPeriodPrice()) : that.getPeriodPrice() != null) {
                return false;
            }
            // Action id is compared last and is the same constant for every instance.
            if (getActionId() != that.getActionId()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
            result = 31 * result + (getAutoRenews() ? 1 : 0);
            result = 31 * result + (getPeriodStart() != null ? getPeriodStart().hashCode() : 0);
            // The int length is added as is, so lengths 3 and 4 give hashes that differ by 31 * 31
            // at this step.
            result = 31 * result + getPeriodLength();
            result = 31 * result + (getPeriodPrice() != null ? getPeriodPrice().hashCode() : 0);
            // The constant action id is folded in last, shifting every hash by the same amount.
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPeriodPrice() {
            // The price is kept and passed on as an opaque String; nothing here parses or checks
            // it.
            return (String) arguments.get("periodPrice");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public LocalDate getPeriodStart() {
            return (LocalDate) arguments.get("periodStart");
        }

        @Override
        public String toString() {
            // Prints every argument in constructor order, after the action id.
            return "ActionCommuterPeriodFragmentToCommuterCheckoutFragment(actionId=" + getActionId() + "){"
                    + "gardabexNumber=" + getGardabexNumber()
                    + ", autoRenews=" + getAutoRenews()
                    + ", periodStart=" + getPeriodStart()
                    + ", periodLength=" + getPeriodLength()
                    + ", periodPrice=" + getPeriodPrice()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation action to the checkout screen.
            return R.id.action_commuterPeriodFragment_to_commuterCheckoutFragment;
        }
    }
}
