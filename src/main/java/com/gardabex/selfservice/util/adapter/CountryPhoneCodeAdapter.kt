/*
 * Shows country codes in a spinner: the closed spinner shows only phoneCountryCode, while each
 * dropdown row shows countryName followed by phoneCountryCode. Rows come from the list held by
 * CountryCodeAdapter and are filled by setCountryCodes.
 */
package com.gardabex.selfservice.util.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class CountryPhoneCodeAdapter(context: Context) : CountryCodeAdapter(context) {

    @SuppressLint("SetTextI18n")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val result = convertView ?: getInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (result as TextView).text = "${getCountryCodes()[position].countryName} (${getCountryCodes()[position].phoneCountryCode})"
        return result
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val result = convertView ?: getInflater().inflate(android.R.layout.simple_spinner_item, parent, false)
        (result as TextView).text = getCountryCodes()[position].phoneCountryCode
        return result
    }

}
