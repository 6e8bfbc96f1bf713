/*
 * Declares an empty, final class in the vehicle package, without members.
 */
package com.gardabex.selfservice.commuter.signup.vehicle;

public final class CommuterVehicleFragmentUtil {
}
