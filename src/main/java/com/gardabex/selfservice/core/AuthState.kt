/*
 * Session states; AuthManager emits only NOT_AUTHENTICATED and AUTHENTICATED.
 */
package com.gardabex.selfservice.core

enum class AuthState {
  NOT_AUTHENTICATED,
  AUTHENTICATED,
  USER_NOT_SUPPORTED
}
