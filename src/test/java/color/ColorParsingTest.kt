/*
 * Runs under Robolectric and checks two resource readers: a framework color resource resolves to
 * the matching Compose Color, and a framework vector drawable's XML parses into an ImageVector.
 */
package color

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/**
 * Uses the framework Application instead of the manifest's, so the app's own startup does not run
 * for these checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ColorParsingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun colorResourceResolvesToComposeColor() {
        assertEquals(Color.White, ColorResources.resolveColor(context, android.R.color.white))
    }

    @Test
    fun vectorResourceParsesToImageVector() {
        // the framework's ic_info is a 24x24 vector with one path
        val parser = context.resources.getXml(android.R.drawable.ic_info)
        // Moves past the start-of-document event so that parseVector gets the parser on the root
        // element's start tag.
        while (parser.next() != XmlPullParser.START_TAG) Unit
        val vector = parseVector(context.theme, context.resources, parser)
        assertEquals(24f, vector.viewportWidth)
        assertEquals(1, vector.root.size)
        assertTrue((vector.root[0] as VectorPath).pathData.isNotEmpty())
    }
}
