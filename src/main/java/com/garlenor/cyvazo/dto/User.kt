/*
 * Holds a user's id, given name, surname and username, serializable with kotlinx.serialization and
 * passable between Android components as a Parcelable. writeToParcel writes the four fields in
 * declaration order, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class User(
    val id : Int,
    val givenName : String,
    val surname : String,
    val username: String

) : Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(givenName)
        out.writeString(surname)
        out.writeString(username)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // Each string read is asserted non-null, so a parcel lacking one of the three
                // strings throws instead of building a User.
                return User(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
