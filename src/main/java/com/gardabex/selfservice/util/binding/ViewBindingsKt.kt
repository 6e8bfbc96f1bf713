/*
 * Binding functions that fill or configure Android views from bound data. They inflate agreement
 * tiles and item cards into LinearLayouts, add ListView header and footer bindings, and install a
 * RecyclerView divider. They also build an expandable list adapter from ItemBinding specs and wire
 * callbacks and errors on MotionLayout, ViewPager2, ViewPager, ExpandableListView and
 * TextInputLayout. Functions that replace something on a view store the new object in a view tag
 * through ListenerUtil.trackListener, get back the old one, remove it and then add the new one, so
 * repeated calls leave at most one attached. Page selection and group clicks notify
 * InverseBindingListeners so two-way bound values get re-read.
 */
@file:JvmName("ViewBindingsKt")

package com.gardabex.selfservice.util.binding

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ListenerUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.HomeItemUnitBinding
import com.gardabex.selfservice.databinding.ProfileMenuTileBinding
import com.gardabex.selfservice.home.IdentificationItemViewModel
import com.gardabex.selfservice.util.AgreementOperatorGroup
import com.gardabex.selfservice.util.extensions.inflateBinding
import com.gardabex.selfservice.util.lists.DividerItemDecoration
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Inflates and attaches one tile per agreement; a null group or null agreement list leaves the
 * container empty.
 */
fun bindAgreements(
	container: LinearLayout,
	group: AgreementOperatorGroup?) {
	// Cleared first so each call rebuilds the tiles instead of appending to the previous ones.
	container.removeAllViews()

	val agreements = group?.agreements
	val operators = group?.operators

	val context = container.context

	agreements?.forEachIndexed { i, agreement ->
		val operator = operators?.get(agreement.operatorId)

		val id = View.generateViewId()
		// Every tile but the last gets a badge; with 3 agreements, indices 0 and 1 show it and
		// index 2 does not.
		val showBadge = i != agreements.size - 1

		val binding = ProfileMenuTileBinding.inflate(
			LayoutInflater.from(context),
			container,
			true).apply {
			root.id = id
			// A non-empty agreement name wins; otherwise the code is used when the operator is
			// missing or its displayName is null or empty; otherwise displayName.
			setTitle(if (!agreement.name.isNullOrEmpty()) agreement.name else if (operator?.displayName?.isEmpty() != false) agreement.code else operator?.displayName)

			// The link icon, subtitle and click listener are set only when the operator has an
			// agreementUrl; other tiles stay without them.
			operator?.agreementUrl?.let {
				setIcon(context.getDrawable(R.drawable.ic_link))
				setSubtitle(it.host())
				setClickListener(group?.clickListener)
			}
			setTintColor(R.color.bottleGreenTransparent)
			setShowBadge(showBadge)
		}
	}
}

/**
 * Inflates one themed card per item; a null list leaves the container empty.
 */
fun bindItems(
	container: LinearLayout,
	list: List<IdentificationItemViewModel>?) {
	container.removeAllViews()

	list?.forEach {
		val binding = HomeItemUnitBinding.inflate(
			LayoutInflater.from(
				ContextThemeWrapper(container.context, R.style.Theme_GardaBex)),
			container,
			true)

		binding.setItem(it)

		// Adds a 10dp top margin converted to pixels, e.g. 20px at density 2; a card whose params
		// are not FrameLayout params keeps its layout margins.
		val params = (binding.cardView.layoutParams as? FrameLayout.LayoutParams)?.also {
			it.setMargins(
				0,
				TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					10f,
					container.resources.displayMetrics).toInt(),
				0,
				0)
		} ?: return@forEach

		// Reassigning the params makes the view request a new layout so the margin takes effect.
		binding.cardView.layoutParams = params
	}
}

/**
 * With autoRefresh true, tabs are rebuilt from the pager adapter whenever its data changes.
 */
fun attachViewPager(tabLayout: TabLayout, viewPager: ViewPager) {
	tabLayout.setupWithViewPager(viewPager, true)
}

/**
 * Looks only at group 0, so it fits lists with a single group.
 */
fun isGroupCollapsed(view: ExpandableListView): Boolean {
	return !view.isGroupExpanded(0)
}

/**
 * A null resource clears the error; otherwise the string resource is resolved and shown.
 */
fun setErrorRes(view: TextInputLayout, errorRes: Int?) {
	if (errorRes == null) {
		view.error = null
	} else {
		view.error = view.context.getString(errorRes)
	}
}

fun setGroupExpanded(view: ExpandableListView, expanded: Boolean) {
	if (expanded) {
		view.expandGroup(0, true)
	} else if (view.childCount > 0) {
		// Collapse is skipped while the list has no child views.
		view.collapseGroup(0)
	}
}

fun <T> bindHeaderAndFooter(
	view: ListView,
	headerSpec: ItemBinding<T>?,
	headerItem: T,
	footerSpec: ItemBinding<T>?,
	footerItem: T) {
	bindHeaderOrFooter(view, headerSpec, headerItem, true)
	bindHeaderOrFooter(view, footerSpec, footerItem, false)
}

private fun <T> bindHeaderOrFooter(
	view: ListView,
	spec: ItemBinding<T>?,
	item: T,
	isHeader: Boolean) {
	val binding: ViewDataBinding? =
		spec?.let {
			// The spec is bound at position Int.MIN_VALUE for headers and Int.MAX_VALUE for
			// footers, so it can pick a layout before layoutRes and variableId are read.
			it.onItemBind(
				if (isHeader) {
					Int.MIN_VALUE
				} else {
					Int.MAX_VALUE
				}, item)

			view.inflateBinding<ViewDataBinding>(it.layoutRes()).apply {
				setVariable(it.variableId(), item)
			}
		}

	// stores the new binding on the view and hands back the one stored before
	val previousBinding = ListenerUtil.trackListener<ViewDataBinding>(
		view,
		binding,
		if (isHeader) {
			R.id.data_binding__header
		} else {
			R.id.data_binding__footer
		})

	// The view from the previous call is removed, so a null spec simply removes the old header or
	// footer.
	when {
		previousBinding != null -> when (isHeader) {
			true -> view.removeHeaderView(previousBinding.root)
			else -> view.removeFooterView(previousBinding.root)
		}
	}

	when {
		binding != null -> when (isHeader) {
			// Added with the item as data and not selectable.
			true -> view.addHeaderView(binding.root, item, false)
			else -> view.addFooterView(binding.root, item, false)
		}
	}
}

/**
 * A null dividerSize removes the current decoration and adds none.
 */
fun setDecoration(
	view: RecyclerView,
	dividerSize: Int?) {

	val decoration = dividerSize?.let {
		// The orientation is compared with the RecyclerView orientations. A vertical list gets
		// a horizontal divider and a horizontal list a vertical one. Any other layout manager or
		// value gives no decoration.
		when ((view.layoutManager as? LinearLayoutManager)?.orientation) {
			RecyclerView.VERTICAL -> {
				DividerItemDecoration(
					view.context,
					it,
					horizontal = true)
			}
			RecyclerView.HORIZONTAL -> {
				DividerItemDecoration(
					view.context,
					it,
					vertical = true)
			}
			else -> {
				null
			}
		}
	}

	// The decoration stored by the previous call is removed before the new one, if any, is added.
	ListenerUtil.trackListener<RecyclerView.ItemDecoration>(
		view,
		decoration,
		R.id.data_binding__listener)?.also {
		view.removeItemDecoration(it)
	}

	decoration?.also {
		view.addItemDecoration(it)
	}
}

/**
 * Builds a view adapter only when both specs are given; otherwise the adapter is cleared.
 */
fun <Group, Child> setExpandableAdapter(
	view: ExpandableListView,
	groupSpec: ItemBinding<Group>?,
	groups: List<ExpandableGroup<Group, Child>>?,
	childSpec: ItemBinding<Child>?) {

	when {
		groupSpec != null && childSpec != null -> view.setAdapter(object : BaseExpandableListAdapter() {
			override fun getChild(groupPosition: Int, childPosition: Int): Child {
				return groups!![groupPosition].children[childPosition]
			}

			override fun getChildrenCount(groupPosition: Int): Int {
				return groups!![groupPosition].children.size
			}

			override fun getGroup(groupPosition: Int): Group {
				return groups!![groupPosition].group
			}

			override fun getGroupCount(): Int {
				// A null groups list reports zero groups, so the other lookups are not reached.
				return groups?.size ?: 0
			}

			override fun getGroupView(
				groupPosition: Int,
				isExpanded: Boolean,
				convertView: View?,
				parent: ViewGroup): View {

				val group = getGroup(groupPosition)

				// Recycled views reuse their stored binding and only get the new variable;
				// onItemBind runs only on a fresh inflate, so the first layout chosen stays.
				val binding: ViewDataBinding = when (convertView != null) {
					true -> DataBindingUtil.getBinding(convertView)!!
					else -> {
						groupSpec.onItemBind(groupPosition, group)
						DataBindingUtil.inflate(
							LayoutInflater.from(parent.context),
							groupSpec.layoutRes(),
							parent, false)
					}
				}

				binding.setVariable(groupSpec.variableId(), group)

				return binding.root
			}

			override fun getChildView(
				groupPosition: Int,
				childPosition: Int,
				isLastChild: Boolean,
				convertView: View?,
				parent: ViewGroup): View {

				val child = getChild(groupPosition, childPosition)

				val binding: ViewDataBinding = when (convertView != null) {
					true -> DataBindingUtil.getBinding(convertView)!!
					else -> {
						childSpec.onItemBind(childPosition, child)
						DataBindingUtil.inflate(
							LayoutInflater.from(parent.context),
							childSpec.layoutRes(),
							parent, false)
					}
				}

				binding.setVariable(childSpec.variableId(), child)
				return binding.root
			}

			// Ids are the positions, which hasStableIds declares stable.
			override fun getChildId(groupPosition: Int, childPosition: Int) =
				childPosition.toLong()

			override fun getGroupId(groupPosition: Int) =
				groupPosition.toLong()

			override fun hasStableIds() = true

			// Children are never selectable.
			override fun isChildSelectable(
				groupPosition: Int,
				childPosition: Int) = false
		})
		else -> view.setAdapter(null as ExpandableListAdapter?)
	}
}

/**
 * Only completed transitions reach the listener; a null listener just removes the callback added
 * before.
 */
fun setTransitionListener(
	layout: MotionLayout,
	listener: TransitionListener?) {
	val transitionCallback: TransitionAdapter? = listener?.let {
		object : TransitionAdapter() {
			override fun onTransitionCompleted(layout: MotionLayout, startId: Int) {
				it.onTransitionChanged(layout, startId)
			}
		}
	}

	ListenerUtil.trackListener<MotionLayout.TransitionListener>(
		layout,
		transitionCallback,
		R.id.data_binding__listener
	)?.run {
		layout.removeTransitionListener(this)
	}

	transitionCallback?.run {
		layout.addTransitionListener(this)
	}
}

fun setPageChangeListener(
	pager: ViewPager2,
	pageListener: PageListener?,
	changeListener: InverseBindingListener?) {
	// A callback exists when either listener is given; each selection calls the page listener and
	// then the inverse listener.
	val pageCallback = (pageListener ?: changeListener)?.let {
		object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				pageListener?.onPageSelected(position)
				changeListener?.onChange()
			}
		}
	}

	ListenerUtil.trackListener<ViewPager2.OnPageChangeCallback>(
		pager,
		pageCallback,
		R.id.data_binding__listener
	)?.also {
		pager.unregisterOnPageChangeCallback(it)
	}

	pageCallback?.also {
		pager.registerOnPageChangeCallback(it)
	}
}

/**
 * Each group click notifies the inverse listener before the list does its default expand or
 * collapse.
 */
fun setGroupClickListener(
	view: ExpandableListView,
	changeListener: InverseBindingListener) {
	view.setOnGroupClickListener { _, _, _, _ ->
		changeListener.onChange()
		false // return false to continue with expand/collapse
	}
}

/**
 * Adds next to any listener attached earlier; nothing is removed.
 */
fun addPageListener(
	viewPager: ViewPager,
	listener: ViewPager.OnPageChangeListener) {
	viewPager.addOnPageChangeListener(listener)
}

fun setCurrentPage(
	pager: ViewPager,
	page: Int) {
	pager.currentItem = page
}

/**
 * Same behaviour as setErrorRes.
 */
fun setError(view: TextInputLayout, errorRes: Int?) = setErrorRes(view, errorRes)
