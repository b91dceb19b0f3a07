/*
 * Holds a preset's identifier, title, camera identifier and tour flag. Parceling writes an int, a
 * string, an int and an int in that order, and the creator reads them back the same way. Equality
 * and hashing cover all four fields.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

class PresetEntity(
    val identifier: Int,
    val title: String,
    val cameraIdentifier: Int,
    val isTour: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is PresetEntity -> return false
        }

        if (identifier != other.identifier) return false
        if (title != other.title) return false
        if (cameraIdentifier != other.cameraIdentifier) return false
        return isTour == other.isTour
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + title.hashCode()
        // cameraIdentifier is added directly, which equals its Int hashCode.
        result = 31 * result + cameraIdentifier
        result = 31 * result + if (isTour) 1 else 0
        return result
    }

    override fun toString(): String {
        return "PresetEntity(identifier=$identifier, title=$title, cameraIdentifier=$cameraIdentifier, isTour=$isTour)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(identifier)
        out.writeString(title)
        out.writeInt(cameraIdentifier)
        // The tour flag becomes 1 or 0, and any non-zero value reads back as true.
        out.writeInt(if (isTour) 1 else 0)
    }

    class PresetEntityCreator : Parcelable.Creator<PresetEntity> {

        override fun createFromParcel(parcel: Parcel): PresetEntity {
            // The reads for identifier and cameraIdentifier are told apart only by position, so
            // changing the write order would swap them without any error.
            return PresetEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(i: Int): Array<PresetEntity?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PresetEntity> = PresetEntityCreator()
    }
}
