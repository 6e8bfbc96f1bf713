/*
 * String spinner adapter that hides a placeholder entry once the drop-down has been shown. It does
 * this by editing a working copy of the list. An empty list leaves that copy null, which gives a
 * count of 0 and an empty string for getItem.
 */
package com.gardabex.selfservice.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gardabex.selfservice.R
import androidx.core.content.res.ResourcesCompat

class StringListAdapter(private var activity: Activity, private val list: List<String>, private var placeholder: String?) : BaseAdapter() {
    private var dropDownShown = false
    /**
     * Null only when the list is empty; otherwise it starts as a full copy of the list.
     */
    private var workingItems: MutableList<String>? = null

    init {
        if (list.isNotEmpty()) {
            workingItems = list.toMutableList()
        }
    }

    override fun getItem(position: Int): String {
        return workingItems?.get(position) ?: ""
    }

    override fun getCount(): Int {
        // Removes only while the copy still has all list.size entries, and removes just the first
        // match; if the placeholder is not in the list, nothing changes.
        if (dropDownShown && workingItems?.size == list.size) {
            if (placeholder.isNullOrEmpty().not()) {
                workingItems!!.remove(placeholder!!)
            }
        }
        return workingItems?.size ?: 0
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        dropDownShown = true
        return super.getDropDownView(position, convertView, parent)
    }

    override fun getItemId(position: Int): Long {
        // After a removal the sizes differ, so the placeholder is appended at the end. For
        // example, [placeholder, a, b] becomes [a, b] and then [a, b, placeholder], and the next
        // getCount during the drop-down removes it again.
        if (workingItems?.size != list.size) {
            if (placeholder.isNullOrEmpty().not()) {
                workingItems?.add(placeholder ?: "")
            }
        }
        return workingItems?.get(position)?.hashCode()?.toLong() ?: 0
    }

    override fun getView(position: Int, convertView: View?, container: ViewGroup): View {
        val view = convertView ?: activity.layoutInflater.inflate(android.R.layout.simple_list_item_1, container, false)
        val text = view.findViewById<TextView>(android.R.id.text1)!!
        text.text = getItem(position)
        view.findViewById<TextView>(android.R.id.text1)!!.apply {
            // Sets the campton font on every call, including for reused views.
            typeface = ResourcesCompat.getFont(container.context, R.font.campton)
        }
        return view
    }
}
