/*
 * Enumerates two account kinds: sign-up and admin.
 */
package com.gardabex.selfservice.core.compose.components

enum class AccountType {
  SIGN_UP,
  ADMIN,
}
