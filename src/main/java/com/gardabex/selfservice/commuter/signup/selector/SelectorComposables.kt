package com.gardabex.selfservice.commuter.signup.selector

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R

/**
 * Composable "+" icon lambdas for the commuter sign-up selector.
 */
object SelectorComposables {

    /** A white "+" icon. */
    val addIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp),
            tint = Color.White,
        )
    }

    /** A "+" icon tinted with a theme color. */
    val addIconTintedComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp),
            tint = MaterialTheme.colors.primary,
        )
    }
}
