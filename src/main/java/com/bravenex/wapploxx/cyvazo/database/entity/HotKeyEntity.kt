/*
 * Describes a named entry owned by one control user on one device and makes it Parcelable. Two
 * Boolean flags, isAssociated and isFavored, are stored as columns and travel through the Parcel
 * as 1 or 0. HotKeyEntityCreator rebuilds the object by reading an Int, three Strings and two
 * Ints, in the order writeToParcel wrote them.
 */
package com.bravenex.wapploxx.cyvazo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The table is named after the class; deviceId, controlUser and id together are the primary key.
 */
@Entity(
    primaryKeys = ["deviceId", "controlUser", "id"]
)
data class HotKeyEntity(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "deviceId") val deviceId: String,
    @ColumnInfo(name = "controlUser") val controlUser: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "isAssociated") val isAssociated: Boolean,
    @ColumnInfo(name = "isFavored") val isFavored: Boolean
) : android.os.Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel. If one side is reordered, the reads shift and
     * pull Strings from slots where Ints were written.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(deviceId)
        out.writeString(controlUser)
        out.writeString(name)
        out.writeInt(if (isAssociated) 1 else 0)
        out.writeInt(if (isFavored) 1 else 0)

    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<HotKeyEntity> =
            com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntityCreator()
    }
}

internal class HotKeyEntityCreator : android.os.Parcelable.Creator<HotKeyEntity> {
    /**
     * Any nonzero Int is read back as true, mirroring the 1 or 0 written for each flag.
     */
    override fun createFromParcel(parcel: android.os.Parcel): HotKeyEntity {
        return HotKeyEntity(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
    }

    /**
     * Returns an array of nulls of the requested size for the caller to fill.
     */
    override fun newArray(size: Int): Array<HotKeyEntity?> {
        return arrayOfNulls(size)
    }
}
