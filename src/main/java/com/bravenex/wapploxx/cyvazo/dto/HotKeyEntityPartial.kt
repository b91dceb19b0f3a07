/*
 * Holds five values about a hot key so Android can pass them between components inside a Parcel.
 * writeToParcel and PartialCreator.createFromParcel must stay in step: an int, three strings and a
 * boolean stored as an int are written and read back in the same order, because a Parcel carries
 * no field names. equals and hashCode cover all five fields, so two instances with equal values
 * behave as the same key in sets and maps.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

class HotKeyEntityPartial(
    val identifier: Int,
    val deviceId: String,
    val controlUser: String,
    val name: String,
    val isAssociated: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is HotKeyEntityPartial -> return false
        }

        if (identifier != other.identifier) return false
        if (deviceId != other.deviceId) return false
        if (controlUser != other.controlUser) return false
        if (name != other.name) return false
        return isAssociated == other.isAssociated
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + controlUser.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + if (isAssociated) 1 else 0
        return result
    }

    override fun toString(): String {
        return "HotKeyEntityPartial(" +
                "id=$identifier, " +
                "deviceId=$deviceId, " +
                "controlUser=$controlUser, " +
                "name=$name, " +
                "isAssociated=$isAssociated" +
                ")"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(identifier)
        out.writeString(deviceId)
        out.writeString(controlUser)
        out.writeString(name)
        // The boolean travels as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isAssociated) 1 else 0)
    }

    class PartialCreator : Parcelable.Creator<HotKeyEntityPartial> {

        override fun createFromParcel(parcel: Parcel): HotKeyEntityPartial {
            // Reads values in exactly the write order. Each string is never null on the writing
            // side, so the !! only throws if the parcel is out of step.
            return HotKeyEntityPartial(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(i: Int): Array<HotKeyEntityPartial?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotKeyEntityPartial> = PartialCreator()
    }
}
