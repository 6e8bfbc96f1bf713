package richtext

/**
 * Regex to match leading whitespace. This is run on the original text before any parsing is
 * done.
 */
private val LEADING_BLANK = Regex("^\\p{Blank}+", RegexOption.MULTILINE)

/**
 * Regex to split text into paragraphs.
 */
private val PARAGRAPH_BREAK = Regex("\\n\\n+")

/**
 * Regex to match simple ordered list items.
 */
private val ORDERED_ITEM = Regex("^\\d+[.)]\\p{Blank}+")

/**
 * Regex to split into ordered list items.
 */
private val ORDERED_ITEM_MULTILINE = Regex("^\\d+[.)]\\p{Blank}+", RegexOption.MULTILINE)

/**
 * Regex to match simple unordered list items.
 */
private val UNORDERED_ITEM = Regex("^[-+*]\\p{Blank}+")

/**
 * Regex to split into unordered list items.
 */
private val UNORDERED_ITEM_MULTILINE = Regex("^[-+*]\\p{Blank}+", RegexOption.MULTILINE)

/**
 * Regex to find the start of emphasis or a link.
 */
private val EMPHASIS_DELIMITER = Regex("\\[|(?<=^|\\s|\\p{P})(?:_|\\*\\*)")

/**
 * Regex to match a link. Group one contains the descriptive text, and group two contains the
 * URL.
 */
private val LINK = Regex("\\[((?:[^]]|](?!\\())+)]\\(([^)]*)\\)")

/**
 * Regex to match an emphasis. Group one contains the emphasized text.
 */
private val UNDERSCORE_EMPHASIS = Regex("(?<=^|[\\s\\p{P}])_(?!\\s)((?:[^_]|_(?![\\s\\p{P}]|\$))+)(?<!\\s)_(?=[\\s\\p{P}]|\$)")

/**
 * Regex to match a strong section. Group one contains the strong text.
 */
private val STAR_STRONG = Regex("(?<=^|[\\s\\p{P}])\\*\\*(?!\\s)((?:[^*]|\\*(?!\\*)|\\*\\*(?![\\s\\p{P}]|\$))+)(?<!\\s)\\*\\*(?=[\\s\\p{P}]|\$)")

object MarkdownParser {
    /**
     * Parse the given Markdown into a rich text element. [builder] is [RichText.BUILDER].
     */
    @Suppress("UNUSED_PARAMETER")
    fun parseMarkdown(builder: RichText.BUILDER, input: String): RichText {
        // Leading blanks are stripped from every line first. This lets indented markers such as "  -
        // a" match the `^` item regexes. It also empties whitespace-only lines, so "\n  \n" still
        // splits paragraphs.
        val blocks = LEADING_BLANK.replace(input, "")
            .split(PARAGRAPH_BREAK)
            .map(String::trim)
            .filter { it.isNotEmpty() }
            .map(::parseBlock)
        return RichText(blocks)
    }
}

fun parseBlock(input: String): Block {
    // This regex has no MULTILINE, so only a marker at the very start of the trimmed block counts.
    // Ordered lists are tested before unordered ones.
    if (ORDERED_ITEM.containsMatchIn(input)) {
        return OrderedList(splitListItems(input, ORDERED_ITEM_MULTILINE))
    }
    if (UNORDERED_ITEM.containsMatchIn(input)) {
        return UnorderedList(splitListItems(input, UNORDERED_ITEM_MULTILINE))
    }
    return Paragraph(parseInlines(input))
}

fun splitListItems(input: String, itemRegex: Regex): List<List<Inline>> {
    // Element 0 is the text before the first marker, which is always empty here, so it is dropped.
    // Example: "1. a\n2. b" splits to ["", "a\n", "b"], giving items "a" and "b". A line without a
    // marker joins the previous item.
    return itemRegex.split(input)
        .drop(1)
        .map(String::trim)
        .map(::parseInlines)
}

/**
 * `start` is where text not yet emitted begins, and `nextIndex` is where the delimiter search
 * resumes. Both advance together after a successful match.
 */
fun parseInlines(input: String): List<Inline> {
    val parsed = mutableListOf<Inline>()
    var start = 0
    var nextIndex = 0

    while (start < input.length) {
        // The search starts at nextIndex, but the lookbehind still sees earlier characters. So an
        // `_` or `**` directly after a letter is never a delimiter.
        val delimiter = EMPHASIS_DELIMITER.find(input, startIndex = nextIndex)
        if (delimiter == null) {
            parsed += parseText(input.substring(start))
            break
        }

        val result = when (delimiter.value) {
            "_" -> parseEmphasis(input, delimiter.range.first)
            "**" -> parseStrong(input, delimiter.range.first)
            else -> parseLink(input, delimiter.range.first)
        }

        if (result == null) {
            // Only the search moves past a delimiter that has no match. `start` stays put, so
            // those characters end up literally in the next Text.
            nextIndex = delimiter.range.last + 1
            continue
        }
        if (start != delimiter.range.first) {
            parsed.add(parseText(input.substring(start, delimiter.range.first)))
        }
        parsed += result.inline
        start = result.nextIndex
        nextIndex = result.nextIndex
    }
    return parsed
}

fun parseStrong(input: String, start: Int): ParseResult? {
    // The inner group is parsed again, so nesting such as "**a _b_**" works.
    return STAR_STRONG.find(input, startIndex = start)?.takeIf { it.range.first == start }?.let { match ->
        ParseResult(
            Strong(parseInlines(match.groupValues[1])),
            match.range.last + 1
        )
    }
}

fun parseEmphasis(input: String, start: Int) =
    UNDERSCORE_EMPHASIS.find(input, startIndex = start)?.takeIf { it.range.first == start }?.let { match ->
        val content = parseInlines(match.groupValues[1])
        ParseResult(
            Emphasis(content),
            match.range.last + 1
        )
    }

fun parseLink(input: String, start: Int) =
    LINK.find(input, startIndex = start)?.let { match ->
        val content = parseInlines(match.groupValues[1])
        ParseResult(
            Link(content, match.groupValues[2]),
            match.range.last + 1
        )
    }

fun parseText(input: String): Text {
    // Newlines inside a paragraph or list item become spaces.
    return Text(input.replace('\n', ' '))
}
