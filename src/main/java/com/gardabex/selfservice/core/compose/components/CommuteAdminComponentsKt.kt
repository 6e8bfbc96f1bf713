/*
 * Composables for a commute administration screen: an auto-renew toggle row, a dates-and-price
 * summary, a future-commute card with a button, and small row and header helpers.
 * DatesPriceSection and SectionCard are both built on DividersSection, which draws a header, a
 * divider, the caller's content and a closing divider. An enabled flag is passed down to texts and
 * controls and also picks divider colours, bottleGreen when enabled and grey when not. No state is
 * held here: checked values, labels and dates come from callers, and taps go back out through
 * callbacks.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.gardabex.selfservice.R

@Composable
fun AutoRenewToggle(enabled: Boolean = true, checked: Boolean, onAutoRenewChange: (Boolean) -> Unit) {
    Column(Modifier.padding(start = 40.dp, top = 20.dp, end = 40.dp)) {
        Row {
            Column {
                TitleText(R.string.gardabex_commute_admin_auto_renew_toggle_title, enabled = enabled)
                // Limiting the status text to three quarters of the available width makes long
                // text wrap before it reaches the switch; when disabled, the subtext is replaced
                // by the disabled message.
                ResourceStatus(
                    if (enabled) R.string.gardabex_commute_admin_auto_renew_toggle_subtext
                    else R.string.gardabex_commute_admin_future_autorenew_disabled,
                    Modifier
                        .fillMaxWidth(0.75f)
                        .padding(top = 6.dp),
                    enabled
                )
            }
            // The weighted spacer takes all leftover width, so the switch always sits at the end
            // edge however short the texts are.
            Spacer(Modifier.weight(1f))
            SizedSwitch(checked = checked, enabled = enabled, onStateChange = onAutoRenewChange)
        }
    }
}

@Composable
fun DatesPriceSection(
    header: @Composable () -> Unit,
    labels: PeriodSectionLabels,
    startDate: String,
    endDate: String,
    price: String,
    autoRenewEnabled: Boolean,
    autoRenewDate: String,
    modifier: Modifier = Modifier,
    highlightEndDate: Boolean = false
) {
    // Rows are drawn in a fixed order: start date, then either the auto-renew date or the end
    // date, then price. With autoRenewEnabled true, endDate and highlightEndDate are not used;
    // with it false and highlightEndDate true, both the end label and endDate use HighlightText.
    // The outer dividers stay bottleGreen because enabled keeps its default.
    DividersSection(modifier = modifier, header = header) {
        SplitLayout.SplitRow(
            {
                Image(
                    painterResource(R.drawable.ic_calendar_start),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                // Here the 12dp gap is on the label, whereas the end-date row puts it on the
                // image.
                LimitedText(labels.start, Modifier.padding(start = 12.dp))
            },
            {
                LimitedText(startDate)
            }
        )
        Divider(color = colorResource(R.color.grey))
        if (autoRenewEnabled) {
            SplitLayout.SplitRow(
                {
                    Image(
                        painterResource(R.drawable.ic_calendar_autorenew),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    LimitedText(labels.autoRenew, Modifier.padding(start = 12.dp))
                },
                {
                    LimitedText(autoRenewDate)
                }
            )
        } else {
            SplitLayout.SplitRow(
                {
                    // The gap sits on the image rather than the label, so both HighlightText and
                    // LimitedText are spaced the same.
                    Image(
                        painterResource(R.drawable.ic_calendar_end),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(24.dp)
                    )
                    if (highlightEndDate) {
                        HighlightText(labels.end)
                    } else {
                        LimitedText(labels.end)
                    }
                },
                {
                    if (highlightEndDate) {
                        HighlightText(endDate)
                    } else {
                        LimitedText(endDate)
                    }
                }
            )
        }
        // Only the dividers drawn here separate rows; DividersSection adds none between content
        // items.
        Divider(color = colorResource(R.color.grey))
        Column(Modifier.padding(vertical = 8.dp)) {
            Row {
                LimitedText(labels.priceText)
                Spacer(Modifier.weight(1f))
                // The price is always highlighted, whatever the other flags are.
                HighlightText(price)
            }
            // When priceSubtext is null, the note line is left out and the price row ends the column.
            if (labels.priceSubtext != null) {
                StatusLabel(labels.priceSubtext, Modifier.padding(top = 4.dp))
            }
        }
    }
}

@Composable
fun FutureCommuteCard(enabled: Boolean, onButtonPress: () -> Unit) {
    // Computed once so both dividers change colour together with enabled.
    val dividerColor = colorResource(if (enabled) R.color.bottleGreen else R.color.grey)
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, top = 20.dp, end = 40.dp)
    ) {
        val (title, text, button, topDivider, bottomDivider) = createRefs()
        Divider(
            Modifier.constrainAs(topDivider) {
                top.linkTo(parent.top)
            },
            dividerColor
        )
        TitleText(
            R.string.gardabex_commute_admin_period_title_future,
            Modifier.constrainAs(title) {
                top.linkTo(topDivider.bottom, 20.dp)
                // A bias of 0 pins the title to the start of the span between the divider start
                // and the button, rather than centring it there.
                linkTo(start = topDivider.start, end = button.start, bias = 0f)
            },
            enabled
        )
        ResourceStatus(
            if (enabled) R.string.gardabex_commute_admin_future_default_text
            else R.string.gardabex_commute_admin_future_disabled_text,
            Modifier.constrainAs(text) {
                // fillToConstraints makes the text as wide as the span from the title start to the
                // button start, so it wraps before running under the button.
                width = Dimension.fillToConstraints
                top.linkTo(title.bottom, 6.dp)
                linkTo(start = title.start, end = button.start, bias = 0f)
            },
            enabled
        )
        // The button sits at the end, vertically between the title and the text
        PrimaryButton(
            stringResource(R.string.gardabex_commute_admin_future_button),
            Modifier.constrainAs(button) {
                // With no margins on either link, the button is centred in the gap between the
                // title bottom and the text top.
                top.linkTo(title.bottom)
                end.linkTo(parent.end)
                bottom.linkTo(text.top)
            },
            enabled,
            onClick = onButtonPress
        )
        Divider(
            Modifier.constrainAs(bottomDivider) {
                // The layout wraps its content, so its height ends at this divider, 20dp below the
                // text.
                top.linkTo(text.bottom, 20.dp)
            },
            dividerColor
        )
    }
}

@Composable
fun HeaderWithButton(
    headerText: AnnotatedString,
    buttonText: String,
    enabled: Boolean = true,
    onButtonClick: () -> Unit
) {
    // The caption is the only weighted child, so it gets whatever width is left after the button
    // in its Box has been measured.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        AnnotatedCaption(headerText, Modifier.weight(0.5f))
        Box(contentAlignment = Alignment.CenterEnd) {
            PrimaryButton(buttonText, enabled = enabled, onClick = onButtonClick)
        }
    }
}

@Composable
fun InfoText(text: String, modifier: Modifier = Modifier) {
    // Takes its style from LimitedText.
    LimitedText(text, modifier)
}

@Composable
fun LabeledRow(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    rightContent: @Composable () -> Unit
) {
    // SpaceBetween puts the label at the start and rightContent at the end; if rightContent emits
    // several children, each becomes its own item, and the space is shared out among all of them.
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LimitedText(text, enabled = enabled)
        rightContent()
    }
}

@Composable
fun SectionCard(
    titleRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable DividersSectionScope.() -> Unit
) {
    // enabled goes both to the header text and to DividersSection, so the title dims and the
    // dividers turn grey together.
    DividersSection(
        modifier,
        enabled,
        {
            LimitedText(stringResource(titleRes), enabled = enabled)
        },
        content
    )
}

@Composable
fun DividersSection(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    header: @Composable () -> Unit,
    content: @Composable DividersSectionScope.() -> Unit
) {
    // Order matters: header, a top divider, the content called with DividersSectionScope as its
    // receiver, then a bottom divider. Both dividers take the same colour from enabled.
    Column(modifier) {
        header()
        Divider(color = colorResource(if (enabled) R.color.bottleGreen else R.color.grey))
        DividersSectionScope.content()
        Divider(color = colorResource(if (enabled) R.color.bottleGreen else R.color.grey))
    }
}
