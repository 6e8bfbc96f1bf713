/*
 * Holds one step of a numbered list: its number as display text, and its text.
 */
package com.gardabex.selfservice.util.viewmodels

data class NumberedStepViewModel(val stepNo: String, val text: String)
