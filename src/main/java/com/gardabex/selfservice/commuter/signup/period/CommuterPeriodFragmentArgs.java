/*
 * Reads the period screen's four required navigation arguments, the gardabex number, auto-renew
 * flag, vehicle name and license plate, out of a Bundle. The constructor is private, so instances
 * come only from fromBundle, which validates each key and stores the values in a map keyed by
 * argument name. The getters, equals, hashCode and toString all read from that map, so they stay
 * consistent with what fromBundle stored.
 */
package com.gardabex.selfservice.commuter.signup.period;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommuterPeriodFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value; autoRenews is stored boxed as a Boolean.
     */
    private final HashMap arguments = new HashMap();

    private CommuterPeriodFragmentArgs() {
    }

    @NonNull
    public static CommuterPeriodFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CommuterPeriodFragmentArgs __result = new CommuterPeriodFragmentArgs();
        // Setting the class loader lets the Bundle unparcel any app classes it holds with this
        // class's loader.
        bundle.setClassLoader(CommuterPeriodFragmentArgs.class.getClassLoader());
        // Arguments are checked in order: gardabexNumber, autoRenews, vehicleName, licensePlate.
        // The first missing or null one throws, so a returned instance always holds all four keys.
        if (bundle.containsKey("gardabexNumber")) {
            String gardabexNumber;
            gardabexNumber = bundle.getString("gardabexNumber");
            if (gardabexNumber == null) {
                throw new IllegalArgumentException("Argument \"gardabexNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("gardabexNumber", gardabexNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"gardabexNumber\" is missing and does not have an android:defaultValue");
        }
        // A primitive cannot be null, so there is no null check. containsKey is still needed
        // because getBoolean returns false for an absent key rather than failing.
        if (bundle.containsKey("autoRenews")) {
            boolean autoRenews;
            autoRenews = bundle.getBoolean("autoRenews");
            // Autoboxed to Boolean for storage in the map.
            __result.arguments.put("autoRenews", autoRenews);
        } else {
            throw new IllegalArgumentException("Required argument \"autoRenews\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("vehicleName")) {
            String vehicleName;
            vehicleName = bundle.getString("vehicleName");
            if (vehicleName == null) {
                throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("vehicleName", vehicleName);
        } else {
            throw new IllegalArgumentException("Required argument \"vehicleName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("licensePlate")) {
            String licensePlate;
            licensePlate = bundle.getString("licensePlate");
            if (licensePlate == null) {
                throw new IllegalArgumentException("Argument \"licensePlate\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("licensePlate", licensePlate);
        } else {
            throw new IllegalArgumentException("Required argument \"licensePlate\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoRenews() {
        // The unboxing cast depends on fromBundle having stored the key; reading an absent key
        // would throw NullPointerException.
        return (boolean) arguments.get("autoRenews");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGardabexNumber() {
        return (String) arguments.get("gardabexNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLicensePlate() {
        return (String) arguments.get("licensePlate");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVehicleName() {
        return (String) arguments.get("vehicleName");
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

        CommuterPeriodFragmentArgs that = (CommuterPeriodFragmentArgs) object;

        // Each argument is compared by key presence first and then by value, in the same order
        // fromBundle reads them.
        if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
            return false;
        }
        if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
            return false;
        }
        if (arguments.containsKey("autoRenews") != that.arguments.containsKey("autoRenews")) {
            return false;
        }
        // Primitive flag, compared directly with != instead of equals.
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

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each field is folded in with multiplier 31 in a fixed order. Example: "A" (65), true,
        // "B" (66), "C" (67) gives 96, then 2977, then 92353, then 2863010.
        result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);
        // true adds 1 and false adds 0, so two instances that differ only in the flag get
        // different hashes.
        result = 31 * result + (getAutoRenews() ? 1 : 0);
        result = 31 * result + (getVehicleName() != null ? getVehicleName().hashCode() : 0);
        result = 31 * result + (getLicensePlate() != null ? getLicensePlate().hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Fields appear in the same order as in hashCode and equals.
        return "CommuterPeriodFragmentArgs{"
                + "gardabexNumber=" + getGardabexNumber()
                + ", autoRenews=" + getAutoRenews()
                + ", vehicleName=" + getVehicleName()
                + ", licensePlate=" + getLicensePlate()
                + "}";
    }
}
