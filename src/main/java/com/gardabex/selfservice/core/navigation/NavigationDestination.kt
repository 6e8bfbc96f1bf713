/*
 * Wraps an action id and argument bundle as NavDirections that can also go through a Parcel, so a
 * navigation request can be stored and rebuilt later.
 */
package com.gardabex.selfservice.core.navigation

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.navigation.NavDirections

class NavigationDestination(
    private val destinationId: Int,
    override val arguments: Bundle
) : NavDirections, Parcelable {

    override val actionId: Int
        get() = destinationId

    override fun describeContents(): Int = 0

    /**
     * Order must match createFromParcel: int first, then bundle.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(destinationId)
        out.writeBundle(arguments)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationDestination> =
            object : Parcelable.Creator<NavigationDestination> {
                // Reads with this class's loader so parcelable values inside the bundle can be
                // rebuilt.
                override fun createFromParcel(parcel: Parcel): NavigationDestination =
                    NavigationDestination(
                        parcel.readInt(),
                        parcel.readBundle(NavigationDestination::class.java.classLoader)!!
                    )

                override fun newArray(size: Int): Array<NavigationDestination?> = arrayOfNulls(size)
            }
    }
}
