/*
 * Compound view that inflates an icon and a label into a row centred vertically. The label text is
 * taken from the layout attribute and can be read or replaced through getText and setText.
 */
package com.gardabex.selfservice.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.coordinator.CommuterAttrs

import com.gardabex.selfservice.R

/**
 * Shows an icon next to a text label.
 * */
class PayUnitView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val textView: TextView
  private val iconView: ImageView

  init {
    gravity = Gravity.CENTER_VERTICAL
    LayoutInflater.from(context).inflate(R.layout.view_pay_unit, this, true)

    iconView = findViewById(R.id.icon)!!
    textView = findViewById(R.id.text)!!

    // Index 0 of the styled attributes is read as the label text.
    if (attrs != null) {// Read the text attribute
      context.obtainStyledAttributes(attrs, CommuterAttrs.payUnitView, defStyleAttr, 0).run {
        textView.text = getString(0)
        recycle()
      }
    }
  }

  override fun getBaseline(): Int {
    // Uses the label's baseline, so parents that align children by baseline line up with the text
    // rather than the icon.
    return textView.baseline
  }

  fun getText(): String {
    return textView.text.toString()
  }

  fun setText(text: String?) {
    textView.text = text
  }

  override fun setEnabled(enabled: Boolean) {
    // The parent call does not enable the children, so the icon and label are set explicitly.
    super.setEnabled(enabled)
    iconView.isEnabled = enabled
    textView.isEnabled = enabled
  }
}
