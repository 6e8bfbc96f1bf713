package com.gardabex.selfservice.core.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.theme.AppTheme
import com.gardabex.selfservice.core.compose.theme.primaryButtonLabelStyle
import com.gardabex.selfservice.core.compose.theme.primaryButtonTextStyle

/**
 * Receiver of the content between the dividers of [DividersSection] and [SectionCard].
 */
object DividersSectionScope

/**
 * A section title; dimmed when disabled, like [LimitedText].
 */
@Composable
fun TitleText(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    LimitedText(text = stringResource(textRes), modifier = modifier, enabled = enabled)
}

/**
 * A value that stands out, such as a plate or a price, in the accent colour.
 */
@Composable
fun HighlightText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        style = AppTheme.accentStyle(AppTheme.emphasisStyle(MaterialTheme.typography.subtitle1)),
        modifier = modifier
    )
}

@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = RoundedCornerShape(20.dp)) {
        Text(text, style = primaryButtonLabelStyle(primaryButtonTextStyle(MaterialTheme.typography.button)))
    }
}

/**
 * The label of a period that ends within days, in the warning colour whatever the period's state.
 */
@Composable
fun DaysLeftText(@StringRes textRes: Int) {
    DaysLeftDate(stringResource(textRes))
}

/**
 * The end date of a period that ends within days, in the warning colour.
 */
@Composable
fun DaysLeftDate(text: String) {
    Text(
        text = text,
        style = AppTheme.emphasisStyle(MaterialTheme.typography.body2),
        color = colorResource(R.color.warning_red)
    )
}
