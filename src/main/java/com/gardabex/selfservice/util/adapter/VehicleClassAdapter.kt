/*
 * Lists vehicle classes in a spinner by title and marks those whose mayBeSelected is false as
 * unselectable. Callers load data with setVehicleClasses. getDropDownView gives such rows a
 * disabled look, and isEnabled stops the spinner from accepting them. Both read the same flag for
 * each position.
 */
package com.gardabex.selfservice.util.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gardabex.selfservice.ws.model.VehicleClass

class VehicleClassAdapter(context: Context) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    private val vehicleClasses: MutableList<VehicleClass> = ArrayList()

    /**
     * Copies the given entries into the owned list. An empty list calls notifyDataSetInvalidated,
     * and any other list calls notifyDataSetChanged.
     */
    fun setVehicleClasses(vehicleClasses: List<VehicleClass>) {
        this.vehicleClasses.clear()
        this.vehicleClasses.addAll(vehicleClasses)
        if (vehicleClasses.isEmpty()) {
            notifyDataSetInvalidated()
        } else {
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return vehicleClasses.size
    }

    @SuppressLint("SetTextI18n")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The enabled state is set on every call, so a reused row never keeps an earlier entry's
        // disabled look. isEnabled(position) keeps such a row from being picked.
        val result = convertView ?: inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (result as TextView).text = vehicleClasses[position].title
        (result).isEnabled = vehicleClasses[position].mayBeSelected
        return result
    }

    /**
     * Reads the same flag as getDropDownView, so how a row looks and whether it can be picked stay
     * in step.
     */
    override fun isEnabled(position: Int): Boolean = vehicleClasses[position].mayBeSelected

    override fun getItem(position: Int): Any {
        return vehicleClasses[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The closed spinner shows only the title and does not apply the enabled flag, so the
        // chosen entry is drawn normally.
        val result = convertView ?: inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        (result as TextView).text = vehicleClasses[position].title
        return result
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
