/*
 * Spinner adapter over country codes. Each row shows the phone code when usePhoneCode is true and
 * the country id otherwise. The drop-down rows add the country name through the spinner_string
 * resource.
 */
package com.gardabex.selfservice.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gardabex.selfservice.R
import com.gardabex.selfservice.ws.model.CountryCode

class CountryCodeAdapter(private var activity: Activity, private val items: List<CountryCode>, private val usePhoneCode: Boolean) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): CountryCode = items[position]

    @Suppress("ConstantConditionIf")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Ignores convertView and inflates a fresh row on every call.
        val view = activity.layoutInflater.inflate(R.layout.min_width_spinner_item, parent, false)
        val item = getItem(position)
        val code = if (usePhoneCode) item.phoneCountryCode else item.countryId
        val text = view.findViewById<TextView>(android.R.id.text1)!!
        text.text = activity.getString(R.string.spinner_string, item.countryName, code)
        return view
    }

    /**
     * The id comes from the item's hashCode, so equal items get the same id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when one is given and inflates the platform's one-line layout
        // otherwise.
        val view = convertView ?: activity.layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        val text = view.findViewById<TextView>(android.R.id.text1)!!
        if (usePhoneCode) {
            text.text = getItem(position).phoneCountryCode
        } else {
            text.text = getItem(position).countryId
        }
        return view
    }
}
