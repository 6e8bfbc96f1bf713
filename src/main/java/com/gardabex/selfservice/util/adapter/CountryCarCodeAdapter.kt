/*
 * Shows country codes in a spinner: the closed spinner shows only carCountryId, while each
 * dropdown row shows countryName followed by carCountryId. Rows come from the list held by
 * CountryCodeAdapter, so nothing appears until setCountryCodes is called.
 */
package com.gardabex.selfservice.util.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class CountryCarCodeAdapter(context: Context) : CountryCodeAdapter(context) {

    @SuppressLint("SetTextI18n")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val result = convertView ?: getInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (result as TextView).text = "${getCountryCodes()[position].countryName} (${getCountryCodes()[position].carCountryId})"
        return result
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val result = convertView ?: getInflater().inflate(android.R.layout.simple_spinner_item, parent, false)
        (result as TextView).text = getCountryCodes()[position].carCountryId
        return result
    }

}
