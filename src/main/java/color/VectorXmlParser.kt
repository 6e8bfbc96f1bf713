package color

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Parses a vector drawable resource into an [ImageVector]. Compose UI keeps its XML node parser internal, so the
 * resource is read through its public [vectorResource], which walks the nodes the same way.
 */
fun parseVector(
    theme: Resources.Theme?,
    res: Resources, @DrawableRes resId: Int
): ImageVector = ImageVector.vectorResource(theme, res, resId)
