package com.gardabex.selfservice.ws

private const val GARDABEX_API_VERSION = 2

/**
 * Expands to "application/vnd.gardabex.v2+json"; raising the version constant changes every
 * request's Accept header.
 */
const val GARDABEX_API_ACCEPT_HEADER = "application/vnd.gardabex.v$GARDABEX_API_VERSION+json"
