/*
 * Resolves a color resource through the context's theme, using the themed getColor overload from
 * API 23, and wraps the packed ARGB result as a Compose Color.
 */
package color

import android.annotation.TargetApi
import android.content.Context
import androidx.compose.ui.graphics.Color

@TargetApi(23)
internal object ColorResources {
    fun resolveColor(context: Context, colorId: Int): Color {
        return context.resources.getColor(colorId, context.theme)
                .let { Color(it) }
    }
}
