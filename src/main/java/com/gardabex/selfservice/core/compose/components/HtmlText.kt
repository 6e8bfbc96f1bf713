/*
 * Turns a string with b and anchor markup into an AnnotatedString for Compose text. withHtml runs
 * two passes in order: the bold pass strips the b tags and adds bold spans, then the link pass
 * strips the anchor tags while keeping those spans. It colours link text with the theme primary
 * colour and marks it with a "URL" string annotation holding the target. The link pass is
 * composable because it reads MaterialTheme.
 */
package com.gardabex.selfservice.core.compose.components

import android.webkit.URLUtil
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

@Composable
fun String.withHtml(
    spanColor: Color = Color.Unspecified
): AnnotatedString {
    return buildAnnotatedString {
        append(this@withHtml)
    }.applyBoldSpans(spanColor).applyLinkSpans()
}

/**
 * Only a part's position after splitting decides its style: "a<b>b</b>c" splits into a, b and c,
 * and only the odd-indexed b is bold.
 */
private fun AnnotatedString.applyBoldSpans(
    spanColor: Color
): AnnotatedString {
    val parts = split("<b>", "</b>")
    val output = AnnotatedString.Builder()
    output.copyAnnotations(this)

    parts.forEachIndexed { idx, part ->
        if (idx % 2 == 0) {
            output.append(part)
        } else {
            val boldStyle = SpanStyle(
                color = spanColor,
                fontWeight = FontWeight.Bold
            )
            output.withStyle(boldStyle) {
                output.append(part)
            }
        }
    }
    return output.toAnnotatedString()
}

@Composable
private fun AnnotatedString.applyLinkSpans(): AnnotatedString {
    val tags = arrayOf("<a href=\"", "\">", "</a>")
    val parts = split(*tags)
    // URL of the link whose text is expected next
    var url: String? = null
    var idx = 0
    // Offset of the next part in this text. It skips the tag after each part, so every appended
    // part keeps the bold spans that lie on it.
    var source = 0
    val output = AnnotatedString.Builder()

    // For x<a href="U">go</a>, with U a valid URL, the parts are x, U, go and an empty tail: x is
    // appended so idx is 1, U is held in url, then go is coloured and annotated over 1 to 3.
    parts.forEach { part ->
        val text = subSequence(source, source + part.length)
        source += part.length + (tags.firstOrNull { startsWith(it, source + part.length) }?.length ?: 0)
        val linkUrl = url
        when {
            linkUrl != null -> {
                val style = SpanStyle(
                    color = MaterialTheme.colors.primary
                )
                output.withStyle(style) {
                    append(text)
                }
                // idx counts characters already written to output, so the range covers the link
                // text in the stripped result, not its offset in the tagged source.
                output.addStringAnnotation("URL", linkUrl, idx, idx + part.length)
                url = null
                idx += part.length
            }
            // Any part URLUtil accepts is taken as a link target and not shown, and the part after
            // it becomes the link text.
            URLUtil.isValidUrl(part) -> {
                url = part
            }
            else -> {
                output.append(text)
                idx += part.length
            }
        }
    }

    return output.toAnnotatedString()
}

/**
 * Carries the string annotations and span styles of text over to this builder at their original
 * offsets.
 */
private fun AnnotatedString.Builder.copyAnnotations(
    text: AnnotatedString
) {
    text.getStringAnnotations(0, text.length - 1).forEach { annotation ->
        addStringAnnotation(annotation.tag, annotation.item, annotation.start, annotation.end)
    }
    text.spanStyles.forEach { style ->
        addStyle(style.item, style.start, style.end)
    }
}
