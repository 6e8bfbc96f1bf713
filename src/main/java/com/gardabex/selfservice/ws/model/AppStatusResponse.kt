/*
 * App status reply whose fields are all nullable, so each may be absent.
 */
package com.gardabex.selfservice.ws.model

data class AppStatusResponse(val status: AppStatus?, val title: String?, val message: String?, val readMoreUrl: String?)
