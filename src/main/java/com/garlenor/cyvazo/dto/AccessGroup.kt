/*
 * Lets an access group's id, name, parent group and disabled flag pass through an Android Parcel,
 * and AccessGroupCreator must read the four fields in exactly the order writeToParcel writes them.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

data class AccessGroup(
    val id: Int,
    val name: String,
    val parentGroup: Int,
    val disabled: Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(parentGroup)
        // Stored as an int, and the creator reads any nonzero value back as true.
        out.writeInt(if (disabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessGroup> = AccessGroupCreator()
    }
}

private class AccessGroupCreator : Parcelable.Creator<AccessGroup> {
    override fun createFromParcel(parcel: Parcel) =
        AccessGroup(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0
        )

    override fun newArray(i: Int) = arrayOfNulls<AccessGroup>(i)
}
