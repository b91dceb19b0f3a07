/*
 * Names the three access levels, with SerialName fixing the strings kotlinx.serialization uses for
 * them, and makes the levels Parcelable by writing each constant's name.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AccessLevel : Parcelable {
    @SerialName("Superadmin")
    SUPER_ADMIN,
    @SerialName("User")
    USER,
    @SerialName("Loguser")
    LOG_USER;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the Kotlin name, such as SUPER_ADMIN rather than "Superadmin", and valueOf in the
        // creator throws on any other string.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessLevel> = AccessLevelCreator()
    }
}

private class AccessLevelCreator : Parcelable.Creator<AccessLevel> {
    override fun createFromParcel(parcel: Parcel) =
        AccessLevel.valueOf(parcel.readString()!!)

    override fun newArray(i: Int) = arrayOfNulls<AccessLevel>(i)
}
