/*
 * Holds a repeater's numeric id and name, serializable with kotlinx.serialization and passable as
 * a Parcelable that stores the id, then the name.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Repeater(
    val id: Int,
    val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Repeater> {
        override fun createFromParcel(parcel: Parcel): Repeater {
            // Reads in the same order writeToParcel writes, int then string; a null name in the
            // parcel makes the !! throw.
            return Repeater(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Repeater?> {
            return arrayOfNulls(size)
        }
    }
}
