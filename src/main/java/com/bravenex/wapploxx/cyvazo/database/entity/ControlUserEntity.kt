/*
 * Stores one user's access to a device and makes that row Parcelable. Each row points through
 * deviceId to a DravarenControlEntity, and deleting that parent row makes the database delete its
 * users too. A secondary constructor builds a non-admin user with no photo straight from decoded
 * QR connection details, while addedTimestamp and hasPriority take their defaults. Parceling
 * writes seven values, and ControlUserEntityCreator reads them back in the same order.
 */
package com.bravenex.wapploxx.cyvazo.database.entity

import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase

/**
 * The foreign key means a DravarenControlEntity with the same deviceId must exist before a row is
 * inserted, and CASCADE removes these rows when that parent is deleted.
 */
@androidx.room.Entity(
    primaryKeys = ["username", "deviceId"],
    foreignKeys = [androidx.room.ForeignKey(entity = DravarenControlEntity::class, parentColumns = ["deviceId"], childColumns = ["deviceId"], onDelete = androidx.room.ForeignKey.CASCADE)]
)
/**
 * username and deviceId together are the primary key, so one username can exist on several devices.
 */
data class ControlUserEntity(
    @androidx.room.ColumnInfo(name = "username") val username: String,
    @androidx.room.ColumnInfo(name = "password") val password: String?,
    @androidx.room.ColumnInfo(name = "deviceId") val deviceId: String,
    @androidx.room.ColumnInfo(name = "photoPath") val photoPath: String?,
    @androidx.room.ColumnInfo(name = "admin") val admin: Boolean,
    @androidx.room.ColumnInfo(name = "addedTimestamp") val addedTimestamp: java.time.Instant = java.time.Instant.now(),
    @androidx.room.ColumnInfo(name = "hasPriority") val hasPriority: Boolean = true,
) : android.os.Parcelable {

    /**
     * Example: details for user u1 on device d1 give a row with the QR password, a null photoPath,
     * admin false, addedTimestamp set to the moment of construction and hasPriority true.
     */
    constructor(
        details: QRDecoderUseCase.UserConnectionDetails
    ) : this(
        details.username,
        details.password,
        details.deviceId,
        null,
        false
    )

    /**
     * Builds one string from both key columns: deviceId d1 and username u1 give d1/u1.
     */
    val deviceUserKey: String
        get() = "$deviceId/$username"

    override fun describeContents(): Int = 0

    /**
     * Booleans go out as 1 or 0 and the Instant as a Serializable. The nullable password and
     * photoPath may be written as null and are read back as null.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(username)
        out.writeString(password)
        out.writeString(deviceId)
        out.writeString(photoPath)
        out.writeInt(if (admin) 1 else 0)
        out.writeSerializable(addedTimestamp)
        out.writeInt(if (hasPriority) 1 else 0)

    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ControlUserEntity> =
            com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntityCreator()
    }
}

internal class ControlUserEntityCreator : android.os.Parcelable.Creator<ControlUserEntity> {
    /**
     * readSerializable returns an untyped object, so the cast fails if the slot holds anything
     * other than an Instant. Any nonzero Int is read back as true.
     */
    override fun createFromParcel(parcel: android.os.Parcel): ControlUserEntity {
        return ControlUserEntity(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readSerializable() as java.time.Instant,
            parcel.readInt() != 0
        )
    }

    /**
     * Returns an array of nulls of the requested size for the caller to fill.
     */
    override fun newArray(size: Int): Array<ControlUserEntity?> {
        return arrayOfNulls(size)
    }
}
