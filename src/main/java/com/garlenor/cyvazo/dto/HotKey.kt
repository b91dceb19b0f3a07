/*
 * Carries a hot key's id, name and association flag, serializable with kotlinx and passable
 * between Android components through a Parcel.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class HotKey(
    val id: Int,

    val name: String,

    val isAssociated: Boolean
): Parcelable {
    //region parcelable
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        // The flag is stored as the int 1 or 0, and createFromParcel reads any nonzero int back as
        // true.
        out.writeInt(if (isAssociated) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotKey> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<HotKey> {
            override fun createFromParcel(parcel: Parcel) = HotKey(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<HotKey>(size)
        }
    }
    //endregion
}
