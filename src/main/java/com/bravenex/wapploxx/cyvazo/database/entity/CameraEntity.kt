/*
 * Describes one stored camera row and lets it travel between Android components as a Parcelable. A
 * row is identified by the triple deviceId, controlUser and id, so the same id may repeat across
 * devices or users. writeToParcel flattens the thirteen fields in declaration order, and
 * CameraEntityCreator reads them back in exactly that order. A Parcel carries no field names, so
 * the two lists must stay aligned.
 */
package com.bravenex.wapploxx.cyvazo.database.entity

/**
 * The key lists column names, and id has no ColumnInfo, so its column takes the property name by
 * default.
 */
@androidx.room.Entity(primaryKeys = ["deviceId", "controlUser", "id"])
data class CameraEntity(
    val id: Int,
    @androidx.room.ColumnInfo(name = "deviceId") val deviceId: String,
    @androidx.room.ColumnInfo(name = "controlUser") val controlUser: String,

    @androidx.room.ColumnInfo(name = "wapploxxId") val wapploxxId: Int,
    @androidx.room.ColumnInfo(name = "title") val title: String,
    @androidx.room.ColumnInfo(name = "username") val username: String,
    @androidx.room.ColumnInfo(name = "password") val password: String,

    @androidx.room.ColumnInfo(name = "internalAddress") val internalAddress: String,
    @androidx.room.ColumnInfo(name = "externalAddress") val externalAddress: String,
    @androidx.room.ColumnInfo(name = "internalHttpPort") val internalHttpPort: Int,
    @androidx.room.ColumnInfo(name = "externalHttpPort") val externalHttpPort: Int,
    @androidx.room.ColumnInfo(name = "internalRtspPort") val internalRtspPort: Int,
    @androidx.room.ColumnInfo(name = "externalRtspPort") val externalRtspPort: Int
) : android.os.Parcelable {

    /**
     * Zero means none of the written values is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Adding a field means inserting a write here and a matching read at the same position in
     * CameraEntityCreator.createFromParcel.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(deviceId)
        out.writeString(controlUser)
        out.writeInt(wapploxxId)
        out.writeString(title)
        out.writeString(username)
        out.writeString(password)
        out.writeString(internalAddress)
        out.writeString(externalAddress)
        out.writeInt(internalHttpPort)
        out.writeInt(externalHttpPort)
        out.writeInt(internalRtspPort)
        out.writeInt(externalRtspPort)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CameraEntity> = com.bravenex.wapploxx.cyvazo.database.entity.CameraEntityCreator()
    }
}

internal class CameraEntityCreator : android.os.Parcelable.Creator<CameraEntity> {
    /**
     * The reads follow writeToParcel: an Int, two Strings, an Int, five Strings, then four Ints.
     * Each !! throws if its String slot held null, which writeToParcel never writes here because
     * those properties are non-null.
     */
    override fun createFromParcel(parcel: android.os.Parcel): CameraEntity {
        return CameraEntity(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
    }

    /**
     * Returns an array of nulls of the requested size for the caller to fill, as the Creator
     * contract requires.
     */
    override fun newArray(size: Int): Array<CameraEntity?> {
        return arrayOfNulls(size)
    }
}
