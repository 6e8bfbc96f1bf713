/*
 * Fills a spinner from a fixed list of objects of any type and shows each one through its
 * toString(), both in the closed view and in the dropdown. The constructor stores the list it is
 * given, and there is no method that signals changes. Each row therefore shows whatever the list
 * holds at the moment that row is drawn.
 */
package com.gardabex.selfservice.util.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class ObjectListAdapter(context: Context,
                        private val items: List<Any>) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val result = convertView ?: inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (result as TextView).text = items[position].toString()
        return result
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val result = convertView ?: inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        (result as TextView).text = items[position].toString()
        return result
    }

    override fun getItemId(position: Int): Long {
        // The id is only the position and is not tied to any one object.
        return position.toLong()
    }

}
