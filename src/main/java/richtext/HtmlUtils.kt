package richtext

import org.xmlpull.v1.XmlPullParser

/**
 * A [Regex] that matches an arbitrary sequence of whitespace.
 */
val whitespace = "\\s+".toRegex()

/**
 * Skip the rest of a subtree.
 *
 * The parser must be positioned on a start tag. When this function returns the parser is
 * positioned within the end tag that ends the subtree.
 */
internal fun XmlPullParser.skipElement() {
    // Starts at 1 to count the start tag the parser is already on. Nested tags raise and lower the
    // depth, so only the matching end tag brings it back to 0.
    var depth = 1
    while (depth != 0) {
        when (next()) {
            XmlPullParser.START_TAG -> depth++
            XmlPullParser.END_TAG -> depth--
        }
        // Ignore other events.
    }
}

/**
 * The HTML tags that are handled as block tags.
 */
internal val blockTags = setOf(
    "p",
    "ul",
    "ol"
)

/**
 * The [Regex] that matches a sequence of opening HTML tags followed by whitespace.
 *
 * The group contains the opening tags.
 */
private val openingTags = "((?:<[^/][^>]*>\\s*)+)\\s+".toRegex()

/**
 * The [Regex] that matches whitespace followed by a sequence of closing HTML tags.
 *
 * The group contains the closing tags.
 */
private val closingTags = "\\s+((?:</[^>]*>\\s*)+)".toRegex()

/**
 * The [Regex] that matches one or more contiguous whitespace characters.
 */
private val multipleWhitespace = "\\s+".toRegex()

/**
 * The [Regex] that matches a `<br/>` tag.
 */
private val brTag = "<br */? *>".toRegex()

/**
 * The [Regex] that matches any whitespace that comes before a block element tag.
 */
private val beforeBlockTag = " (?=<(?:p|ol|ul|li) ?>)".toRegex()

/**
 * The [Regex] that matches any whitespace that comes after a block element tag.
 */
private val afterBlockTag = "(?<=</(?:p|ol|ul|li) ?>) ".toRegex()

/**
 * Normalize an HTML string for semantic parsing.
 *
 * This function works as follows:
 *
 * 1. Move whitespace that follows opening tags to before them, and whitespace that precedes
 *    closing tags to after them.
 * 2. Combine all contiguous occurrences of `[\s\n]` into one space.
 * 3. Remove spaces next to block-level tags.
 * 4. Remove leading and trailing whitespace.
 * 5. Replace all `<br/>` tags with `\n`.
 */
fun normalize(input: String): String {
    // Move whitespace out of sequences of opening and closing tags.
    val raw = input
        .replaceMatches(openingTags, ::replaceOpeningTags)
        .replaceMatches(closingTags, ::replaceClosingTags)

    // Combine all contiguous occurrences of whitespace into one space.
    var text = raw.replace(multipleWhitespace, " ")

    // Remove spaces that come directly after or before block-level tags.
    text = text.replace(afterBlockTag, "")
        .replace(beforeBlockTag, "")

    // Remove leading and trailing whitespace.
    text = text.trim()

    // Replace all `<br/>` tags with `\n`.
    text = text.replace(brTag, "\n")

    // The order of the steps matters. Runs are collapsed before block-tag spaces are stripped,
    // because those regexes remove exactly one space. `<br/>` is replaced after the collapse and
    // the trim, so its newlines survive both.
    return text
}

/**
 * Replace every match of [regex] in this string with the result of [replacement].
 */
private fun String.replaceMatches(
    regex: Regex,
    replacement: (MatchResult) -> CharSequence
): String {
    return regex.replace(this, replacement)
}

/**
 * Replace a sequence of opening tags. Moves the whitespace before the tags.
 */
private fun replaceOpeningTags(matchResult: MatchResult): CharSequence {
    // Example: "<p> <em>  word" becomes " <p><em>word". The group keeps every tag and is greedy,
    // but it leaves at least one trailing blank for the outer `\s+`.
    val openingTags = matchResult.groupValues[1]
    val stripped = openingTags.replace(whitespace, "")
    return " $stripped"
}

/**
 * Replace a sequence of closing tags. Moves the whitespace after the tags.
 */
private fun replaceClosingTags(matchResult: MatchResult): CharSequence {
    // Example: "word  </em> </p>" becomes "word</em></p> ".
    val closingTags = matchResult.groupValues[1]
    val stripped = closingTags.replace(whitespace, "")
    return "$stripped "
}

/**
 * Parse the given HTML into [RichText]. The input is normalized first (see [normalize]).
 */
fun RichText.BUILDER.fromHtml(
    input: String,
    customTags: Set<String> = emptySet()
): RichText {
    // The parser gets text with whitespace collapsed and `<br/>` already turned into "\n".
    val normalized = normalize(input)
    val parser = HtmlParser(customTags)
    return parser.parse(normalized)
}
