/*
 * Builds a Compose ImageVector from an Android vector drawable XML parser by driving Compose's
 * internal vector parsing helpers, which the file-level suppression makes reachable. A root
 * builder is made from the vector's attributes, then each node is parsed in turn until the parser
 * reports its end, and the finished image is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package color

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.compat.AndroidVectorParser
import androidx.compose.ui.graphics.vector.compat.createVectorImageBuilder
import androidx.compose.ui.graphics.vector.compat.isAtEnd
import androidx.compose.ui.graphics.vector.compat.parseCurrentVectorNode

fun parseVector(
    theme: Resources.Theme?,
    res: Resources, parser: XmlResourceParser
): ImageVector {
    val attrs = Xml.asAttributeSet(parser)
    val vectorParser = AndroidVectorParser(parser)
    val root = vectorParser.createVectorImageBuilder(res, theme, attrs)

    // Each parseCurrentVectorNode call takes the previous stateIndex and returns the one for the
    // next call, so it must be threaded through in document order.
    var stateIndex = 0
    while (!parser.isAtEnd()) {
        stateIndex = vectorParser.parseCurrentVectorNode(res, attrs, theme, root, stateIndex)
        parser.next()
    }

    return root.build()
}
