/*
 * Gathers data-binding adapters that layouts reach through custom attributes, each applying a
 * bound value directly to an Android view: HTML, bold, strikethrough, colour or asterisk text,
 * visibility and animated visibility, spinner and RecyclerView adapters, images, backgrounds,
 * Material shapes and window insets. The functions keep no state of their own between calls; a few
 * install listeners or post work that runs later on the view. Two private helpers back the
 * animation and Material background adapters. A block of plain, unannotated functions near the end
 * forwards to the annotated ones for direct calls. applyInsetsFromBooleans records padding and
 * margins at bind time and recomputes them from that base on every insets dispatch.
 */
@file:JvmName("BindingUtilsKt")

package com.gardabex.selfservice.util.binding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.transactions.TransactionsAdapter
import com.gardabex.selfservice.util.CountryCodeAdapter
import com.gardabex.selfservice.util.StringListAdapter
import com.gardabex.selfservice.util.adapter.ObjectListAdapter
import com.gardabex.selfservice.util.extensions.getChildViews
import com.gardabex.selfservice.util.graphics.GravityDrawable
import com.gardabex.selfservice.util.lists.FirstItemTopMarginDecoration
import com.gardabex.selfservice.util.lists.RecyclerAdapterBinder
import com.gardabex.selfservice.ws.model.CountryCode

import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable

import com.squareup.picasso.Callback

@BindingAdapter("htmlText")
fun setHtmlText(textView: TextView, htmlText: String) {
    // Raw newlines are turned into <br> first because HTML parsing collapses them into spaces. API
    // 24 and later need the flags overload; FROM_HTML_MODE_LEGACY keeps the older block spacing.
    // trim() drops the whitespace that block tags leave at the ends. SPANNABLE stores the text so
    // its spans can be changed later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        textView.setText(Html.fromHtml(htmlText.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).trim(), TextView.BufferType.SPANNABLE)
    else
        textView.setText(Html.fromHtml(htmlText.replace("\n", "<br>")).trim(), TextView.BufferType.SPANNABLE)
}

@BindingAdapter("android:focusedListener")
fun setFocusChangeListener(view: EditText, focusWatcher: View.OnFocusChangeListener) {
    view.onFocusChangeListener = focusWatcher
}

@BindingAdapter("safePaddingBottom")
fun setKeylinePadding(view: RecyclerView, useSlimKeyline: Boolean) {
    // true picks keyline_1 and false picks keyline_3; left, top and right padding stay as they
    // are.
    val newPaddingBottom = view.resources.getDimensionPixelSize(
            if (useSlimKeyline) R.dimen.keyline_1 else R.dimen.keyline_3
    )
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, newPaddingBottom)
}

@BindingAdapter("highlightedText")
fun setTextHighlighted(view: TextView, inputText: String, searchTerm: String?) {
    // A null term shows the text unstyled and skips all span work.
    if (searchTerm == null) {
        view.text = inputText
        return
    }

    // Only the first, case-sensitive match is bolded. Example: "Main Street" with term "Street"
    // gives start 5 and end 11. An empty term matches at 0 and gives a zero-length span, so
    // nothing visibly changes.
    val startSpan = inputText.indexOf(searchTerm)
    val spannable = SpannableString.valueOf(inputText)
    if (startSpan > -1) {
        val endSpan = startSpan + searchTerm.length
        spannable.setSpan(StyleSpan(Typeface.BOLD), startSpan, endSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    view.text = spannable
}

@BindingAdapter("spanSizeLookup")
fun RecyclerView.setSpanSizeLookup(provider: GridLayoutManager.SpanSizeLookup) {
    // Only a GridLayoutManager accepts the lookup. If the RecyclerView has no layout manager yet,
    // or another kind, the call does nothing, so the manager must be set before this binding runs.
    val layoutManager = layoutManager
    (layoutManager as? GridLayoutManager)?.setSpanSizeLookup(provider)
}

@BindingAdapter("spinnerItems")
fun setSpinnerItems(spinner: Spinner, spinnerItems: List<Any>) {
    // Each binding wraps the list in a fresh ObjectListAdapter, so the spinner's adapter is
    // replaced whenever the list changes.
    ObjectListAdapter(spinner.context, spinnerItems).let {
        spinner.adapter = it
        spinner.setAdapter(it)
    }
}

@BindingAdapter("listAdapter")
fun bindListAdapter(view: RecyclerView, adapter: TransactionsAdapter) {
    // Each call creates a new RecyclerAdapterBinder for the given adapter and attaches it to the
    // view.
    RecyclerAdapterBinder(adapter).attachToRecyclerView(view)
}

@SuppressLint("RestrictedApi")
@BindingAdapter("text", "isStrikedThough")
fun TextView.setStrikethroughText(text: CharSequence?, isStrikedThough: Boolean) {
    // The strikethrough covers the whole text, 0 to length. Both branches go through
    // TextViewBindingAdapter.setText, which skips the assignment when the content has not changed.
    // RestrictedApi is suppressed because that helper is library-restricted.
    if (isStrikedThough && text != null) {
        SpannableString.valueOf(text).apply {
            setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            TextViewBindingAdapter.setText(this@setStrikethroughText, this)
        }
    } else {
        TextViewBindingAdapter.setText(this, text)
    }
}

@BindingAdapter("onTextChangedListener")
fun addTextWatcher(view: EditText, textWatcher: TextWatcher) {
    // This adds a watcher rather than replacing one, so each rebinding with a new watcher instance
    // leaves the earlier ones attached.
    view.addTextChangedListener(textWatcher)
}

fun setTextColorRes(view: TextView, @ColorRes colorRes: Int) {
    // A resource id of 0 means "no colour" and leaves the current text colour untouched.
    if (colorRes == 0)
        return

    val color = ContextCompat.getColor(view.context, colorRes)
    view.setTextColor(color)
}

@BindingAdapter("text")
fun setTextResource(view: TextView, textResource: Int?) {
    // getText keeps any styling in the string resource. A null id clears the text and hides the
    // view with GONE, so it takes no layout space.
    view.text = textResource?.let { view.context.getText(it) }
    view.visibility = if (textResource == null) View.GONE else View.VISIBLE
}

@BindingAdapter("text", "isDisabled", requireAll = false)
fun setTextWithAsterisk(view: TextView, text: CharSequence?, isDisabled: Boolean) {
    Log.d("BindingUtils", "setTextWithTrailingAsterisk: $text, isDisabled: $isDisabled")
    // A missing isDisabled attribute arrives as false, so the asterisk is shown by default.
    if (isDisabled || text == null) {
        view.text = text
    } else {
        val spanColor = ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.asterisk_red))
        // Example: "Name" becomes "Name *", length 6, so the span from 5 to 6 colours only the
        // asterisk red.
        val text2 = text?.let { "$it *" }
        val span = SpannableStringBuilder(text2)
        span.setSpan(spanColor, span.length - 1, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = span
    }
}

@BindingAdapter("tintColor")
fun setImageTint(view: ImageView, tint: Int) {
    // tint is a resolved colour int, not a resource id, and is applied as a single-colour state
    // list for every state.
    view.imageTintList = ColorStateList.valueOf(tint)
}

@BindingAdapter("touchListener")
fun setTouchListener(view: View, listener: View.OnTouchListener) {
    view.setOnTouchListener(listener)
}

@BindingAdapter("layoutWidth", "layoutHeight", "layoutSize", requireAll = false)
fun setLayoutSize(
    view: View,
    layoutWidth: Int?,
    layoutHeight: Int?,
    layoutSize: Int?
) {
    // The view must already have layout params, as views inflated into a parent do. Missing
    // attributes arrive as null and leave that dimension alone.
    val lp = view.layoutParams
    layoutWidth?.let { lp.width = it }
    layoutHeight?.let { lp.height = it }
    // layoutSize is applied last, so it wins over the separate values. Example: layoutWidth 100
    // with layoutSize 48 gives 48 by 48. Reassigning the params makes the view lay out again.
    layoutSize?.let { lp.height = it; lp.width = it }
    view.layoutParams = lp
}

private fun animateVisibility(target: View, visible: Boolean, enter: Animation, exit: Animation, animationListener: Animation.AnimationListener?) {
    // Hiding a view that is not VISIBLE returns at once, so no exit animation plays on an already
    // hidden view.
    if (!visible && target.visibility != View.VISIBLE) return

    // The view is made visible before the enter animation starts so the animation can be seen.
    if (visible) target.visibility = View.VISIBLE
    val animation = if (visible) enter else exit

    // This replaces any listener already on the Animation object, so animations shared between
    // views are changed by this call.
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            // The caller's listener runs first, then the view is set to INVISIBLE, which keeps its
            // layout space.
            animationListener?.onAnimationEnd(animation)
            if (!visible) target.visibility = View.INVISIBLE

            (target as? ViewGroup)?.apply {
                // Child animations are cleared as well so nested views do not keep a finished
                // animation.
                getChildViews().forEach { it.clearAnimation() }
            }
            // The listener is detached so a reused Animation object does not keep calling back
            // into this view.
            animation?.setAnimationListener(null)
            target.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation?) {
            animationListener?.onAnimationRepeat(animation)
        }

        override fun onAnimationStart(animation: Animation?) {
            animationListener?.onAnimationStart(animation)
        }
    })
    target.startAnimation(animation)
}

/**
 * For when [View.setPadding] isn't quite good enough. Only allows setting the bottom padding - left, top and right are kept the same.
 */
@BindingAdapter("paddingBottom")
fun View.setPadding(paddingBottom: Int) {
    // The one-argument overload calls the framework's four-argument setPadding and changes only
    // the bottom.
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

@BindingAdapter("editableText")
fun setTextAndSelectEnd(editText: EditText, text: String) {
    // The text is set on every binding and the cursor moves to its end.
    editText.setText(text)
    editText.setSelection(text.length)
}

@BindingAdapter("textIfChanged")
fun setTextIfChanged(editText: EditText, text: String) {
    // The text is written only when it differs, so binding the same text the user just typed does
    // not move the cursor or fire the text watchers again.
    if (editText.text.toString() != text) {
        editText.setText(text)
        editText.setSelection(text.length)
    }
}

@BindingAdapter(value = ["autofillHint"])
fun setAutofillHint(view: EditText, hint: String) {
    // Autofill hints exist from API 26; a blank hint is skipped.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || hint.isBlank()) return
    view.setAutofillHints(hint)
}

@BindingAdapter("invisibleIf")
fun setInvisibleIf(view: View, condition: Boolean) {
    // INVISIBLE keeps the view's space in the layout; the two adapters below use GONE and behave
    // identically to each other.
    view.visibility = if (condition) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("visibleOrGone")
fun setVisibleOrGone(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("shownOrGone")
fun setShownOrGone(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("spinnerContent", "isPhoneCode", "selectedPosition", requireAll = false)
fun setCountrySpinner(view: Spinner, contentList: List<CountryCode>, usePhoneCode: Boolean, position: Int) {
    // Only update when there are items to work with, then set the new position.
    if (contentList.isNotEmpty()) {
        // Update spinner with new content and position
        val context: Activity = view.context as Activity
        val contentList: MutableList<CountryCode> = contentList as MutableList<CountryCode>

        CountryCodeAdapter(context, contentList, usePhoneCode).also { view.adapter = it }
        // The second argument animates the move to the new position. A missing selectedPosition
        // arrives as 0.
        view.setSelection(position, true)
    }
}

@BindingAdapter("imageUrl", "placeholderRes", "callback", requireAll = false)
fun loadImageWithPicasso(appModule: AppModule, view: ImageView, url: String?, placeholderRes: Drawable?, callback: Callback?) {
    // post() so the view has been measured before its width is appended to the URL.
    view.post {
        // The measured width is appended as "=s<width>". Example: "abc" on a 300 px view becomes
        // "abc=s300". A blank or null url passes null on to the loader.
        val urlWithAppendedSize = url
                ?.takeUnless { it.isBlank() }
                ?.let { "$url=s${view.measuredWidth}" }

        val requestCreator = appModule.imageLoader.load(urlWithAppendedSize)//null tolerable

        // The placeholder is set only when one is bound.
        placeholderRes?.let { requestCreator.placeholder(it) }
        // The callback goes to a separate fetch() request, which only warms the cache; into() then
        // starts the request that displays the image.
        callback?.let { requestCreator.fetch(it) }
        requestCreator.into(view)
    }
}

@BindingAdapter("vehicleClassList", "selectedClassTitle", "selectedPosition", requireAll = false)
fun setVehicleClassSpinner(view: Spinner, contentList: List<com.gardabex.selfservice.ws.model.VehicleClass>, selectedClassTitle: String?, position: Int) {
    // Update spinner with new content and position
    val context: Activity = view.context as Activity
    val list: List<String> = contentList.map { it.title.orEmpty() }

    StringListAdapter(context, list, selectedClassTitle).also { view.adapter = it }
    // The second argument animates the move. A missing selectedPosition arrives as 0.
    view.setSelection(position, true)
}

@BindingAdapter("requestFocusIf")
fun requestFocusIf(view: EditText, shouldRequest: Boolean) {
    // false does nothing; it does not clear existing focus.
    if (shouldRequest) {
        view.requestFocus()
    }
}

@BindingAdapter("editorActionListener")
fun setEditorActionListener(view: EditText, listener: TextView.OnEditorActionListener) {
    view.setOnEditorActionListener(listener)
}

@BindingAdapter("isAnimating")
fun setAnimating(imageView: ImageView, isAnimating: Boolean) {
    // Only an AnimationDrawable can be started or stopped; any other drawable is left as it is.
    val animationDrawable = imageView.drawable as? AnimationDrawable

    if (isAnimating) {
        animationDrawable?.start()
    } else if (!isAnimating && animationDrawable != null) {
        // Stopping rewinds to the first frame, so the still image is always frame 0 rather than
        // wherever the animation stopped.
        animationDrawable.selectDrawable(0)
        animationDrawable.stop()
    }
}

@BindingAdapter("viewBgColor", requireAll = false)
fun setBackgroundColor(view: View, @ColorInt color: Int) {
    // color is a resolved colour int; the adapter below takes a drawable resource id instead.
    view.setBackgroundColor(color)
}

@BindingAdapter("viewBgRes", requireAll = false)
fun setBackgroundRes(view: View, @DrawableRes bgRes: Int) {
    view.setBackgroundResource(bgRes)
}

@BindingAdapter("tint", requireAll = false)
fun setBackgroundTint(view: EditText, @ColorRes tint: Int) {
    // tint must be a valid colour resource id; it is resolved through the view's context before it
    // becomes the background tint list.
    view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, tint))
}

@BindingAdapter("highlightedHtml")
fun setHighlightedHtml(view: TextView, htmlInput: String) {
    // The whole input is rendered once, and spans are then laid over the rendered text.
    val html = Html.fromHtml(htmlInput.replace("\n", "<br>"))
    val spannable = SpannableString.valueOf(html)
    //Split the source by the strong tags, then add the spans to the split parts
    val parts = htmlInput.split("<strong>", "</strong>")
    //Parts alternate between highlighted and plain text
    var highlight = false
    // Splitting on both tags makes the parts alternate between outside and inside <strong>,
    // starting outside. Example: "Pay <strong>10 EUR</strong> now" gives ["Pay ", "10 EUR", "
    // now"], and only "10 EUR" is coloured, from 4 to 10.
    for (part in parts) {
        //Finds the index of the part in the rendered text
        if (highlight) {
            // Each highlighted part is rendered and trimmed the same way as the full text so it
            // can be searched for in the rendered output. Only its first occurrence is coloured,
            // so an identical earlier plain phrase would receive the colour instead.
            val rendered = Html.fromHtml(part.replace("\n", "<br>")).toString().trim()
            val start = spannable.indexOf(rendered)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(view.context.getColor(R.color.green)),
                    start, start + rendered.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        highlight = !highlight
    }
    // The spans are added before the trim, and trim() keeps them because it takes a subsequence.
    view.text = spannable.trim()
}

@BindingAdapter("bold")
fun setBoldIf(view: TextView, isBold: Boolean) {
    // The current typeface is passed so the font family is kept and only the style changes.
    view.setTypeface(view.typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

@BindingAdapter("leftColor", "rightColor")
fun TextView.setTintedCompoundDrawables(@ColorInt leftColor: Int?, @ColorInt rightColor: Int?) {
    // compoundDrawablesRelative returns start, top, end and bottom in that order.
    val leftIcon = compoundDrawablesRelative[0]
    val topIcon = compoundDrawablesRelative[1]
    val rightIcon = compoundDrawablesRelative[2]
    val bottomIcon = compoundDrawablesRelative[3]
    // The first slot is wrapped in GravityDrawable with leftColor only when that colour is
    // non-null; otherwise the original drawable is kept. The end and bottom slots are passed
    // through unchanged.
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        leftIcon?.takeIf { leftColor != null }?.let { GravityDrawable(it, leftColor!!) } ?: leftIcon,
        topIcon?.takeIf { rightColor != null }?.let { GravityDrawable(it, rightColor!!) } ?: topIcon,
        rightIcon,
        bottomIcon)
}

@BindingAdapter("addDivider")
fun addListDivider(view: RecyclerView, addDivider: Boolean) {
    // Each binding with true adds another decoration; false removes none.
    if (addDivider) {
        view.addItemDecoration(FirstItemTopMarginDecoration())
    }
}

@BindingAdapter("android:onFocusChange")
fun setOnFocusChange(view: View, focusChangeListener: View.OnFocusChangeListener) {
    // This applies to any View, and it replaces any focus listener already set.
    view.onFocusChangeListener = focusChangeListener
}

@BindingAdapter(value = ["srcCompat", "insetLeft", "insetRight"], requireAll = false)
fun ImageView.setImageResourceInset(@DrawableRes srcCompat: Int, insetLeft: Int?, insetRight: Int?) {
    // Without insets the resource is set directly. Otherwise only horizontal insets are applied,
    // with a missing side taken as 0. Example: insetLeft 8 and no insetRight gives insets 8, 0, 0,
    // 0.
    if (insetLeft == null && insetRight == null) {
        setImageResource(srcCompat)
    } else {
        setImageDrawable(InsetDrawable(ContextCompat.getDrawable(context, srcCompat), insetLeft ?: 0, 0, insetRight ?: 0, 0))
    }
}

fun setImageRes(view: ImageView, @DrawableRes imgRes: Int) {
    view.setImageResource(imgRes)
}

@BindingAdapter("visibleOrInvisible")
fun setVisibleOrInvisible(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("showIf", "enterAnimation", "exitAnimation")
fun animateVisibilityChange(view: View, visible: Boolean, enterAnimation: Animation, exitAnimation: Animation) {
    // Passes no listener; the adapter below takes one as a fourth required attribute.
    animateVisibility(view, visible, enterAnimation, exitAnimation, animationListener = null)
}

@BindingAdapter("animate", "enterAnimation", "exitAnimation", "animationListener")
fun animateVisibilityChangeWithListener(
        view: View,
        visible: Boolean,
        enterAnimation: Animation,
        exitAnimation: Animation,
        animationListener: Animation.AnimationListener) {
    animateVisibility(view, visible, enterAnimation, exitAnimation, animationListener)
}

@BindingAdapter(
        "background", "backgroundTint",
        "elevation", "cornerRadiusCompat", "backgroundPadding",
        "cornerSizeTop", "cornerSizeBottom"
)
/**
 * Without requireAll = false, data binding uses this adapter only when all seven attributes are
 * set in the layout, so nulls come from expressions that evaluate to null.
 */
fun View.applyMaterialBackground(
        background: ColorStateList?,
        stroke: ColorStateList?,
        shadow: Float?,
        cornerRadiusCompat: Float?,
        padding: Int?,
        cornerSizeTop: Float?,
        cornerSizeBottom: Float?) {
    // The drawable is created only on first use. An existing MaterialShapeDrawable background is
    // reused; otherwise a new one replaces the background.
    val shapeDrawable: Lazy<MaterialShapeDrawable> = lazy {
        (this.background as? MaterialShapeDrawable ?: MaterialShapeDrawable().also { this.background = it })
    }
    background?.run { unwrapShapeDrawable(shapeDrawable).fillColor = background }
    // The tint list bound to backgroundTint is applied to the drawable itself.
    stroke?.run { unwrapShapeDrawable(shapeDrawable).setTintList(stroke) }
    shadow?.run { unwrapShapeDrawable(shapeDrawable).elevation = shadow }
    cornerRadiusCompat?.run { unwrapShapeDrawable(shapeDrawable).setCornerSize(AbsoluteCornerSize(cornerRadiusCompat)) }
    padding?.run { unwrapShapeDrawable(shapeDrawable).setPadding(padding, padding, padding, padding) }
    // The builder starts from default corners, so a side that is not given gets the default size.
    // This model replaces the whole shape, which overrides any cornerRadiusCompat set above.
    if (cornerSizeTop != null || cornerSizeBottom != null) {
        val shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
            cornerSizeTop?.let { setTopLeftCornerSize(it).setTopRightCornerSize(it) }
            cornerSizeBottom?.let { setBottomLeftCornerSize(it).setBottomRightCornerSize(it) }
        }.build()
        (this as? Shapeable)?.setShapeAppearanceModel(shapeAppearanceModel) ?: unwrapShapeDrawable(shapeDrawable).setShapeAppearanceModel(shapeAppearanceModel)
    }
}

/**
 * Reading the value runs the lazy initializer on first access, which installs the drawable.
 */
private fun unwrapShapeDrawable(shapeDrawable: Lazy<MaterialShapeDrawable>) = shapeDrawable.value

/**
 * Like setVisibleOrGone, but without an annotation, for direct calls.
 */
fun setVisible(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * The selected flag drives state_selected in drawables and colour state lists.
 */
fun setSelectedState(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}

fun setFixedHeight(view: View, height: Int) {
    // Assigning the params back makes the view lay out again with the new height.
    view.layoutParams = view.layoutParams.apply { this.height = height }
}

/**
 * The functions below carry no annotation and only forward to the annotated adapters above.
 */
fun loadImage(appModule: AppModule, view: ImageView, url: String?, placeholderRes: Drawable?, callback: Callback?) =
    loadImageWithPicasso(appModule, view, url, placeholderRes, callback)

fun setBackgroundColorInt(view: View, @ColorInt color: Int) = setBackgroundColor(view, color)

fun setBackgroundResource(view: View, @DrawableRes bgRes: Int) = setBackgroundRes(view, bgRes)

fun setFormattedText(textView: TextView, htmlText: String) = setHtmlText(textView, htmlText)

fun setImage(view: ImageView, @DrawableRes srcCompat: Int, insetLeft: Int?, insetRight: Int?) =
    view.setImageResourceInset(srcCompat, insetLeft, insetRight)

fun setImageResource(view: ImageView, @DrawableRes srcCompat: Int, insetLeft: Int?, insetRight: Int?) =
    view.setImageResourceInset(srcCompat, insetLeft, insetRight)

fun setOnEditorActionListener(view: EditText, listener: TextView.OnEditorActionListener) = setEditorActionListener(view, listener)

fun setOnFocusChangeListener(view: View, focusChangeListener: View.OnFocusChangeListener) = setOnFocusChange(view, focusChangeListener)

fun setTextWithHighlight(view: TextView, inputText: String, searchTerm: String?) = setTextHighlighted(view, inputText, searchTerm)

fun setTintIcon(view: ImageView, @ColorInt tint: Int) = setImageTint(view, tint)

/**
 * Adds window insets to the padding or margins of [view] on the flagged sides, on top of the
 * padding and margins it had when bound. System-window insets are the status and navigation bars
 * and the keyboard; gesture insets are the system gesture areas (the larger one counts when both
 * are flagged for a side). With [consumeSystemWindowInsets] the insets stop at this view.
 */
@BindingAdapter(
    value = [
        "consumeSystemWindowInsets",
        "paddingLeftSystemWindowInsets", "paddingTopSystemWindowInsets",
        "paddingRightSystemWindowInsets", "paddingBottomSystemWindowInsets",
        "paddingLeftSystemGestureInsets", "paddingTopSystemGestureInsets",
        "paddingRightSystemGestureInsets", "paddingBottomSystemGestureInsets",
        "layout_marginLeftSystemWindowInsets", "layout_marginTopSystemWindowInsets",
        "layout_marginRightSystemWindowInsets", "layout_marginBottomSystemWindowInsets",
        "layout_marginLeftSystemGestureInsets", "layout_marginTopSystemGestureInsets",
        "layout_marginRightSystemGestureInsets", "layout_marginBottomSystemGestureInsets"
    ],
    requireAll = false
)
fun applyInsetsFromBooleans(
    view: View,
    consumeSystemWindowInsets: Boolean,
    padSystemWindowLeft: Boolean, padSystemWindowTop: Boolean, padSystemWindowRight: Boolean, padSystemWindowBottom: Boolean,
    padSystemGestureLeft: Boolean, padSystemGestureTop: Boolean, padSystemGestureRight: Boolean, padSystemGestureBottom: Boolean,
    marginSystemWindowLeft: Boolean, marginSystemWindowTop: Boolean, marginSystemWindowRight: Boolean, marginSystemWindowBottom: Boolean,
    marginSystemGestureLeft: Boolean, marginSystemGestureTop: Boolean, marginSystemGestureRight: Boolean, marginSystemGestureBottom: Boolean
) {
    // Padding and margins are recorded once at bind time, so each dispatch adds insets to this
    // base rather than to values already raised. Example: bottom padding 16 with a 48 px bar gives
    // 64, and a later 300 px keyboard gives 316, not 364.
    val initialPadding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    // Null when the params are not MarginLayoutParams; margins are then never touched.
    val initialMargins = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { Rect(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
    // Computed once so margins are written only when at least one margin flag is set. Missing
    // attributes arrive as false.
    val marginRequested = marginSystemWindowLeft || marginSystemWindowTop || marginSystemWindowRight || marginSystemWindowBottom ||
        marginSystemGestureLeft || marginSystemGestureTop || marginSystemGestureRight || marginSystemGestureBottom

    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val window = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        val gesture = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
        // Takes the larger of the two flagged insets, not their sum. Example: window 48 and
        // gesture 64, both flagged, gives 64; an unflagged source counts as 0.
        fun side(useWindow: Boolean, windowInset: Int, useGesture: Boolean, gestureInset: Int) =
            maxOf(if (useWindow) windowInset else 0, if (useGesture) gestureInset else 0)

        v.setPadding(
            initialPadding.left + side(padSystemWindowLeft, window.left, padSystemGestureLeft, gesture.left),
            initialPadding.top + side(padSystemWindowTop, window.top, padSystemGestureTop, gesture.top),
            initialPadding.right + side(padSystemWindowRight, window.right, padSystemGestureRight, gesture.right),
            initialPadding.bottom + side(padSystemWindowBottom, window.bottom, padSystemGestureBottom, gesture.bottom)
        )
        // Margins need MarginLayoutParams; other params are left as they are.
        val params = v.layoutParams as? ViewGroup.MarginLayoutParams
        if (marginRequested && params != null && initialMargins != null) {
            params.leftMargin = initialMargins.left + side(marginSystemWindowLeft, window.left, marginSystemGestureLeft, gesture.left)
            params.topMargin = initialMargins.top + side(marginSystemWindowTop, window.top, marginSystemGestureTop, gesture.top)
            params.rightMargin = initialMargins.right + side(marginSystemWindowRight, window.right, marginSystemGestureRight, gesture.right)
            params.bottomMargin = initialMargins.bottom + side(marginSystemWindowBottom, window.bottom, marginSystemGestureBottom, gesture.bottom)
            // Reassigning the params makes the view lay out again with the new margins.
            v.layoutParams = params
        }
        // CONSUMED stops the insets from reaching the view's children.
        if (consumeSystemWindowInsets) WindowInsetsCompat.CONSUMED else insets
    }
    // Requests a fresh dispatch so the listener runs even when insets were already delivered
    // before this binding.
    ViewCompat.requestApplyInsets(view)
}
