/*
 * Holds the country codes that the spinner adapters in this package share. Subclasses draw rows
 * through getCountryCodes and getInflater and supply getView, while callers replace the whole list
 * with setCountryCodes.
 */
package com.gardabex.selfservice.util.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.BaseAdapter
import com.gardabex.selfservice.ws.model.CountryCode

abstract class CountryCodeAdapter(context: Context) : BaseAdapter() {

    private val inflater: LayoutInflater
    private val countryCodes: MutableList<CountryCode>

    init {
        this.inflater = LayoutInflater.from(context)
        this.countryCodes = ArrayList()
    }

    protected fun getCountryCodes(): List<CountryCode> {
        return countryCodes
    }

    protected fun getInflater(): LayoutInflater {
        return inflater
    }

    /**
     * Copies the entries into the owned list, so later changes to the caller's list are not seen.
     * An empty list invalidates the adapter instead of only signalling a change.
     */
    fun setCountryCodes(countryCodes: List<CountryCode>) {
        this.countryCodes.clear()
        this.countryCodes.addAll(countryCodes)
        if (countryCodes.isEmpty()) {
            notifyDataSetInvalidated()
        } else {
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return countryCodes.size
    }

    override fun getItem(position: Int): Any {
        return countryCodes[position]
    }

    /**
     * The id is the position, so ids shift whenever the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
