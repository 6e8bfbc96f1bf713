/*
 * Draws the intro step of commuter signup: a scaffold with back handling wraps a scrollable,
 * horizontally centred column. The column holds an illustration, a title, formatted body text, a
 * read-more link row and a start button. Both user actions go straight to the view model's
 * Callbacks. The screen keeps no state of its own apart from the scroll position.
 */
package com.gardabex.selfservice.commuter.signup.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.components.FormattedLinkText
import com.gardabex.selfservice.core.compose.components.ResourceActionButton
import com.gardabex.selfservice.core.compose.components.ResourceLinkRow
import com.gardabex.selfservice.core.compose.components.ResourceText
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.theme.bodyTextStyle

@Composable
fun CommuterIntroScreen(callbacks: CommuterIntroViewModel.Callbacks) {
    // Back presses in the scaffold go to the view model, which navigates back.
    ScreenScaffold(onBackClick = callbacks.onBackClick) {
        // verticalScroll keeps the button reachable when the stacked content is taller than the
        // screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spacer after the button has the same weight 1f, so any height that weighting
            // hands out is split evenly above and below the content.
            Spacer(modifier = Modifier.weight(1f))
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it. The 128dp inset on each side narrows it.
            Image(
                painter = painterResource(id = R.drawable.ic_storebaeltsbroen),
                contentDescription = null,
                modifier = Modifier
                        .padding(
                            start = 128.dp,
                            end = 128.dp
                        )
            )
            // Each text block uses the same 60dp side inset, so their edges line up. The top
            // padding sets the gap below the previous element.
            ResourceText(
                R.string.gardabex_commute_signup_intro_title,
                modifier = Modifier
                        .padding(
                            start = 60.dp,
                            end = 60.dp,
                            top = 30.dp
                        )
            )
            // The body style is given the theme's onSurface colour rather than a fixed colour, so
            // it follows the active colour scheme.
            FormattedLinkText(
                textId = R.string.gardabex_commute_signup_intro_text,
                modifier = Modifier
                        .padding(
                            start = 60.dp,
                            end = 60.dp,
                            top = 24.dp
                        ),
                textStyle = bodyTextStyle(color = MaterialTheme.colorScheme.onSurface)
            )

            // The 86dp bottom padding is the gap between the read-more link and the start button.
            ResourceLinkRow(
                id = R.string.gardabex_commute_signup_intro_read_more_link,
                modifier = Modifier
                        .padding(
                            start = 60.dp,
                            end = 60.dp,
                            top = 30.dp,
                            bottom = 86.dp
                        )
            )

            // The only forward action on this screen; it leads to the vehicle step with the same
            // gardabexNumber.
            ResourceActionButton(
                textRes = R.string.gardabex_commute_signup_intro_button,
                onClick = callbacks.onStartClick
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
