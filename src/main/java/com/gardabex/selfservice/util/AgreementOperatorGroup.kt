/*
 * Carries agreements, which may be null, operators keyed by string, and one shared click listener
 * as a single value.
 */
package com.gardabex.selfservice.util

import android.view.View
import com.gardabex.selfservice.ws.model.Agreement
import com.gardabex.selfservice.ws.model.Operator

class AgreementOperatorGroup(
    val agreements: List<Agreement>?,
    val operators: Map<String, Operator>,
    val clickListener: View.OnClickListener
)
