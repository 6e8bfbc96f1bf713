/*
 * Declares an empty final class in the period package.
 */
package com.gardabex.selfservice.commuter.signup.period;

public final class CommuterPeriodNavigation {
}
