/*
 * Open model class holding an operator id, code and optional name.
 */
package com.gardabex.selfservice.ws.model

open class Agreement(val operatorId: String, val code: String, val name: String?)
