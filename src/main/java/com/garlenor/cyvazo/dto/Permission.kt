/*
 * Defines two permission values that travel in a Parcel by their constant name.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

enum class Permission : Parcelable {
    ARM,
    DISARM;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission {
            // valueOf throws if the stored name matches neither constant, and !! throws when the
            // string read is null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
