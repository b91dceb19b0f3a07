/*
 * Holds a log group's numeric id and name, serializable with kotlinx.serialization and passable as
 * a Parcelable that stores the id, then the name.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LogGroup(val id: Int, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LogGroup> {
        override fun createFromParcel(parcel: Parcel): LogGroup {
            // Reads back in the same order writeToParcel writes, int then string; a null name in
            // the parcel makes the !! throw.
            return LogGroup(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LogGroup?> {
            return arrayOfNulls(size)
        }
    }
}
