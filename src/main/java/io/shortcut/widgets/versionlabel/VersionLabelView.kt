/*
 * The version label of the profile screen: a TextView showing the app version its binding sets, which
 * also keeps the push token the binding hands it (kept, not shown).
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
