/*
 * Declares an empty final class with no fields or methods.
 */
package com.gardabex.selfservice.commuter.signup.checkout;

public final class CommuterCheckoutFragmentEmpty {

}
