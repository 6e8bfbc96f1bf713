/*
 * Stand-in for io.shortcut.widgets.versionlabel.VersionLabelView (Shortcut's widget library), which no
 * registry this build reaches serves. Only what the profile screen's binding uses: a TextView that
 * shows the app version, and the push token the binding hands it (kept, not shown).
 */
package io.shortcut.widgets.versionlabel

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class VersionLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var pushToken: String? = null
}
