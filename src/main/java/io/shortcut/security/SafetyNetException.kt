/*
 * Unchecked exception type with no message or cause.
 */
package io.shortcut.security

class SafetyNetException : RuntimeException()
