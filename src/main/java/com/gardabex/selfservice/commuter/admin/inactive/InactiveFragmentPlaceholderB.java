/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.gardabex.selfservice.commuter.admin.inactive;

public final class InactiveFragmentPlaceholderB {}
