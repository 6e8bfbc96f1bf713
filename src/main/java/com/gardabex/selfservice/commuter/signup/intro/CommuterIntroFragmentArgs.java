/*
 * Reads the intro screen's one required navigation argument, a gardabex number string, out of a
 * Bundle and offers value-based equality on it. The constructor is private, so instances come only
 * from fromBundle, which fills a map keyed by argument name. The getter, equals, hashCode and
 * toString all read from that map.
 */
package com.gardabex.selfservice.commuter.signup.intro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommuterIntroFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value; because it is untyped, each getter casts what it reads.
     */
    private final HashMap arguments = new HashMap();

    private CommuterIntroFragmentArgs() {
    }

    @NonNull
    public static CommuterIntroFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CommuterIntroFragmentArgs __result = new CommuterIntroFragmentArgs();
        // Setting the class loader lets the Bundle unparcel any app classes it holds with this
        // class's loader, not the system one.
        bundle.setClassLoader(CommuterIntroFragmentArgs.class.getClassLoader());
        // gardabexNumber is required and must be non-null. A missing key and a null value both
        // throw IllegalArgumentException, so getGardabexNumber never returns null afterwards.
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
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGardabexNumber() {
        // The cast cannot fail on a fromBundle instance, because only a String is ever stored
        // under this key.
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

        CommuterIntroFragmentArgs that = (CommuterIntroFragmentArgs) object;

        // Key presence is compared before the value, so an instance holding the key never equals
        // one without it.
        if (arguments.containsKey("gardabexNumber") != that.arguments.containsKey("gardabexNumber")) {
            return false;
        }
        // Null-safe comparison: two null values count as equal, otherwise String.equals decides.
        if (getGardabexNumber() != null ? !getGardabexNumber().equals(that.getGardabexNumber()) : that.getGardabexNumber() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: gardabexNumber "A" (hash 65) gives 31 * 1 + 65 = 96.
        result = 31 * result + (getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "CommuterIntroFragmentArgs{"
                + "gardabexNumber=" + getGardabexNumber()
                + "}";
    }
}
