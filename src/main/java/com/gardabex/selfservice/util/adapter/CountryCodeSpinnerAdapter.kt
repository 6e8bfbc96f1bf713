/*
 * Shows each country code by its countryName alone, both in the closed spinner and in each
 * dropdown row. The data comes from setCountryCodes on the shared base class.
 */
package com.gardabex.selfservice.util.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class CountryCodeSpinnerAdapter(context: Context) : CountryCodeAdapter(context) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Both methods reuse convertView when one is given and only rewrite its text.
        val result = convertView ?: getInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (result as TextView).text = getCountryCodes()[position].countryName
        return result
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val result = convertView ?: getInflater().inflate(android.R.layout.simple_spinner_item, parent, false)
        (result as TextView).text = getCountryCodes()[position].countryName
        return result
    }

}
