/*
 * Reads the current Context inside composition and resolves a color resource, picking the themed
 * path or the legacy path by platform version.
 */
package color

import android.os.Build
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
@ReadOnlyComposable
fun colorOf(@ColorRes id: Int): Color {
    val context = LocalContext.current

    // Below API 23 the one-argument getColor is used, which resolves without the theme.
    return if (Build.VERSION.SDK_INT >= 23) {
        ColorResources.resolveColor(context, id)
    } else {
        Color(context.resources.getColor(id))
    }
}
