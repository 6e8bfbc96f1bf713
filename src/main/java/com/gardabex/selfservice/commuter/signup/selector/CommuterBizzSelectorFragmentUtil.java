/*
 * Declares an empty, final class in the selector package, without members.
 */
package com.gardabex.selfservice.commuter.signup.selector;

public final class CommuterBizzSelectorFragmentUtil {
}
