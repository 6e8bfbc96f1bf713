/*
 * Reusable Compose text pieces for the self-service screens. Each function wraps a Material Text,
 * a ClickableText or a small layout, and fixes the typography, alignment and colour, so callers
 * pass only content and a modifier. Many come in chains: a Resource variant resolves a string id
 * with stringResource, then hands it to a String variant, which wraps it for an AnnotatedString
 * variant, as in ResourceMessage to MessageText to MessageAnnotated. Styles are built by nesting
 * AppTheme helpers around a MaterialTheme typography entry. An enabled or selected flag picks one
 * of two styles or colour resources, and link text from withHtml opens through LocalUriHandler.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.theme.AppTheme

/**
 * Resolves the string at composition and gives it the same centred body1 style as BodyText, so the
 * two look the same for the same words.
 */
@Composable
fun ResourceText(
    @StringRes id: Int,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(id = id),
        style = AppTheme.textStyle(MaterialTheme.typography.body1),
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        style = AppTheme.textStyle(MaterialTheme.typography.body1),
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun ResourceHeadline(
    @StringRes id: Int,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(id = id),
        style = AppTheme.headlineStyle(MaterialTheme.typography.body1),
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun TextAction(
    @StringRes id: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The same enabled flag drives both the style and the clickable modifier, so a dimmed action
    // also ignores clicks. The clickable is added after the caller's modifier, and the default
    // onClick does nothing.
    val base = AppTheme.emphasisStyle(MaterialTheme.typography.h6)
    Text(
        text = stringResource(id = id),
        style = if (enabled) AppTheme.accentStyle(base) else AppTheme.dimmedStyle(base),
        textAlign = TextAlign.Start,
        modifier = modifier.clickable(
            enabled = enabled,
            onClick = onClick
        )
    )
}

@Composable
fun HeroText(
    text: String,
    modifier: Modifier = Modifier
) {
    // copy replaces only the font size, 60sp, and keeps everything else from the themed body1
    // style.
    Text(
        text = text,
        style = AppTheme.textStyle(MaterialTheme.typography.body1).copy(fontSize = 60.sp),
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun ResourceLinkText(
    @StringRes id: Int,
    modifier: Modifier = Modifier
) {
    // withHtml turns the resource text into an AnnotatedString for ClickableUrlText. A tap
    // anywhere then opens only its first URL; this variant is start-aligned h6, while
    // ResourceLinkRow is centred body2.
    ClickableUrlText(
        text = stringResource(id = id).withHtml(),
        textAlign = TextAlign.Start,
        style = AppTheme.accentStyle(AppTheme.emphasisStyle(MaterialTheme.typography.h6)),
        modifier = modifier
    )
}

@Composable
fun ResourceCaption(
    @StringRes id: Int,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(id = id),
        style = AppTheme.emphasisStyle(MaterialTheme.typography.h6),
        textAlign = TextAlign.Start,
        modifier = modifier
    )
}

/**
 * Uses the same style as ResourceCaption but takes an AnnotatedString, so spans from the caller
 * are kept.
 */
@Composable
fun AnnotatedCaption(
    text: AnnotatedString,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        style = AppTheme.emphasisStyle(MaterialTheme.typography.h6),
        textAlign = TextAlign.Start,
        modifier = modifier
    )
}

@Composable
fun TextWithStyle(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center
) {
    Text(
        text = text,
        style = AppTheme.textStyle(MaterialTheme.typography.caption),
        textAlign = textAlign,
        modifier = modifier
    )
}

@Composable
fun DimmedText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center
) {
    // The same caption style as TextWithStyle, wrapped once more in dimmedStyle.
    Text(
        text = text,
        style = AppTheme.dimmedStyle(AppTheme.textStyle(MaterialTheme.typography.caption)),
        textAlign = textAlign,
        modifier = modifier
    )
}

@Composable
fun SelectableText(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = true
) {
    // selected defaults to true, so callers get the selected style unless they pass false.
    val base = AppTheme.emphasisStyle(MaterialTheme.typography.h6)
    Text(
        text = text,
        style = if (selected) AppTheme.selectedStyle(base)
        else AppTheme.dimmedStyle(base),
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun ExpandableHeader(
    @StringRes titleId: Int,
    @StringRes detailId: Int,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onExpandClick: () -> Unit
) {
    // Holds no state: the caller owns expanded and must flip it in onExpandClick.
    // animateContentSize animates the height change when the detail text appears or goes away.
    Column(modifier = modifier.animateContentSize()) {
        // The top divider is only drawn while the section is collapsed
        if (!expanded) {
            Divider()
        }
        // clickable comes before padding, so the whole padded row, including its 28dp and 20dp
        // margins, reacts to taps.
        Row(
            modifier = Modifier
                .clickable(onClick = onExpandClick)
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title takes 90% of the row width, and the Box then fills the width left over,
            // which pushes the icon to the end edge.
            Text(
                text = stringResource(id = titleId),
                style = MaterialTheme.typography.subtitle2,
                modifier = Modifier.fillMaxWidth(fraction = .9f)
            )
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // When expanded it shows ic_arrow_down with the description "Collapse", and when
                // collapsed ic_arrow_up with "Expand". The description names what a tap will do.
                Icon(
                    painter = painterResource(
                        id = if (expanded) {
                            R.drawable.ic_arrow_down
                        } else R.drawable.ic_arrow_up
                    ),
                    contentDescription = if (expanded) "Collapse" else "Expand",
                    tint = MaterialTheme.colors.primary
                )
            }
        }
        if (expanded) {
            // The padding is start 28dp, top 22dp, end 28dp and bottom 42dp.
            Text(
                text = stringResource(id = detailId),
                style = MaterialTheme.typography.subtitle2,
                modifier = Modifier.padding(28.dp, 22.dp, 28.dp, 42.dp)
            )
        }
        // This bottom divider is drawn in both states, so a collapsed header has dividers above
        // and below it.
        Divider()
    }
}

@Composable
fun FormattedLinkText(
    @StringRes textId: Int,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    args: Array<String> = emptyArray(),
) {
    // The handler is read here because a CompositionLocal can only be read during composition, not
    // inside the onClick lambda.
    val uriHandler = LocalUriHandler.current
    // The args fill the resource's format placeholders before withHtml, for example arrayOf("5")
    // fills a %1$s. Querying from offset to offset returns only the annotations whose range covers
    // the tapped character, so a tap outside every URL range opens nothing.
    val annotatedText = stringResource(id = textId, formatArgs = args).withHtml()

    // ClickableText instead of Text, so that the
    // position of a click can be resolved to an annotation
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            annotatedText.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotation ->
                // If click is on a string annotated
                // with URL, open it with URI handler
                uriHandler.openUri(annotation.item)
            }
        }
    )
}

@Composable
fun ResourceNote(
    @StringRes id: Int,
    modifier: Modifier = Modifier
) {
    // enabled is not passed on, so StatusLabel's default of true applies and the note always gets
    // the bottleGreen colour.
    StatusLabel(
        text = stringResource(id = id),
        modifier = modifier
    )
}

@Composable
fun StatusText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The color argument overrides any colour in style: bottleGreen when enabled, grey otherwise.
    Text(
        text = text,
        style = AppTheme.textStyle(MaterialTheme.typography.body2),
        color = colorResource(id = if (enabled) R.color.bottleGreen else R.color.grey),
        textAlign = TextAlign.Start,
        modifier = modifier
    )
}

@Composable
fun StatusLabel(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Wraps the String in an AnnotatedString with no spans, so it can reuse StatusText.
    StatusText(
        text = AnnotatedString(text),
        enabled = enabled,
        modifier = modifier
    )
}

@Composable
fun ResourceStatus(
    @StringRes id: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Uses subtitle1 directly, with no AppTheme wrapper and no textAlign, so Text's default
    // alignment applies.
    Text(
        text = stringResource(id = id),
        color = colorResource(id = if (enabled) R.color.bottleGreen else R.color.grey),
        style = MaterialTheme.typography.subtitle1,
        modifier = modifier
    )
}

@Composable
fun LimitedText(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Integer.MAX_VALUE
) {
    // With the defaults of Integer.MAX_VALUE lines and Clip, the text is not limited. A caller
    // that passes maxLines = 1 with TextOverflow.Ellipsis gets a single truncated line.
    Text(
        text = text,
        maxLines = maxLines,
        overflow = overflow,
        style = if (enabled) AppTheme.emphasisStyle(MaterialTheme.typography.subtitle1)
        else AppTheme.dimmedStyle(AppTheme.emphasisStyle(MaterialTheme.typography.subtitle1)),
        modifier = modifier
    )
}

@Composable
fun ResourceStatusLine(
    @StringRes id: Int,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    enabled: Boolean = true
) {
    // Passes textAlign and enabled unchanged down through StatusLine to StatusAnnotated, which
    // sets the emphasised body2 style and the colour.
    StatusLine(
        text = stringResource(id = id),
        modifier = modifier,
        textAlign = textAlign,
        enabled = enabled
    )
}

@Composable
fun StatusAnnotated(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    enabled: Boolean = true
) {
    Text(
        text = text,
        color = colorResource(id = if (enabled) R.color.bottleGreen else R.color.grey),
        style = AppTheme.emphasisStyle(MaterialTheme.typography.body2),
        textAlign = textAlign,
        modifier = modifier
    )
}

@Composable
fun StatusLine(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    enabled: Boolean = true
) {
    StatusAnnotated(
        text = AnnotatedString(text),
        modifier = modifier,
        textAlign = textAlign,
        enabled = enabled
    )
}

@Composable
fun ResourceMessage(
    @StringRes id: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The start of the message chain: the resolved string goes to MessageText, then to
    // MessageAnnotated, which fixes centred body2 and the enabled colour.
    MessageText(
        text = stringResource(id = id),
        enabled = enabled,
        modifier = modifier
    )
}

@Composable
fun MessageAnnotated(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Text(
        text = text,
        style = AppTheme.textStyle(MaterialTheme.typography.body2),
        color = colorResource(id = if (enabled) R.color.bottleGreen else R.color.grey),
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun MessageText(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    MessageAnnotated(
        text = AnnotatedString(text),
        enabled = enabled,
        modifier = modifier
    )
}

@Composable
fun ResourceSecondary(
    @StringRes id: Int,
    modifier: Modifier = Modifier
) {
    // Styled the same as SecondaryText; only the source of the text differs.
    Text(
        text = stringResource(id = id),
        style = AppTheme.selectedStyle(AppTheme.emphasisStyle(MaterialTheme.typography.body2)),
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun SecondaryText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        style = AppTheme.selectedStyle(AppTheme.emphasisStyle(MaterialTheme.typography.body2)),
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun TertiaryText(
    text: String,
    modifier: Modifier = Modifier
) {
    // Applies headlineStyle to body2, while ResourceHeadline applies it to body1.
    Text(
        text = text,
        style = AppTheme.headlineStyle(MaterialTheme.typography.body2),
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun ResourceLinkRow(
    @StringRes id: Int,
    modifier: Modifier = Modifier
) {
    // Centred body2 counterpart of ResourceLinkText, with the same behaviour of opening the first
    // URL on a tap anywhere.
    ClickableUrlText(
        text = stringResource(id = id).withHtml(),
        textAlign = TextAlign.Center,
        style = AppTheme.accentStyle(AppTheme.emphasisStyle(MaterialTheme.typography.body2)),
        modifier = modifier
    )
}

@Composable
fun ClickableUrlText(
    text: AnnotatedString,
    textAlign: TextAlign,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    // Reading the handler and the URL at composition means the click lambda uses only captured
    // values. Only the first URL annotation across the whole text is reachable, and any later
    // links are ignored.
    val uriHandler = LocalUriHandler.current
    val url = text.getStringAnnotations(
        tag = "URL",
        start = 0,
        end = text.length
    ).firstOrNull()?.item

    // A click anywhere on the text opens the first URL annotation, if any
    Text(
        text = text,
        style = style,
        textAlign = textAlign,
        modifier = modifier.clickable {
            // If the text has no URL annotation, the click is still taken by clickable but nothing
            // opens.
            url?.let { uriHandler.openUri(it) }
        }
    )
}
