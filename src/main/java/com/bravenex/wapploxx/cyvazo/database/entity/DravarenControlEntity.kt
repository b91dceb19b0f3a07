/*
 * Holds one controllable device, keyed by deviceId, and makes it Parcelable. The secondary
 * constructor fills a row from decoded QR connection details plus a display name chosen by the
 * caller. It builds serverUrl as an https address whose first host label is productId, so rows
 * made this way always have a non-null serverUrl even though the column allows null.
 * ControlUserEntity rows reference deviceId here and are removed together with it.
 */
package com.bravenex.wapploxx.cyvazo.database.entity

import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase

/**
 * deviceId is the primary key. serverUrl, serverKey and serverConnectToken may be null; the other
 * columns may not.
 */
@androidx.room.Entity
data class DravarenControlEntity(
    @androidx.room.ColumnInfo(name = "name") val name: String,
    @androidx.room.PrimaryKey @androidx.room.ColumnInfo(name = "deviceId") val deviceId: String,
    @androidx.room.ColumnInfo(name = "productId") val productId: String,
    @androidx.room.ColumnInfo(name = "serverUrl") val serverUrl: String?,
    @androidx.room.ColumnInfo(name = "serverKey") val serverKey: String?,
    @androidx.room.ColumnInfo(name = "serverConnectToken") val serverConnectToken: String?,
    @androidx.room.ColumnInfo(name = "fingerprint") val fingerprint: String
) : android.os.Parcelable {

    /**
     * The name is not part of the QR details, so callers must supply it separately. productId is
     * placed into the URL as it stands, with no escaping.
     */
    constructor(
        details: QRDecoderUseCase.UserConnectionDetails,
        name: String
    ) : this(
        name,
        details.deviceId,
        details.productId,
        // server URL is derived from the product id
        "https://${details.productId}.clients.dravaren.net",
        details.serverKey,
        details.serverConnectToken,
        details.fingerprint
    )

    override fun describeContents(): Int = 0

    /**
     * Writes seven Strings in constructor order. The three server fields may be written as null,
     * while createFromParcel applies !! to the others on the assumption that they were written
     * non-null.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(deviceId)
        out.writeString(productId)
        out.writeString(serverUrl)
        out.writeString(serverKey)
        out.writeString(serverConnectToken)
        out.writeString(fingerprint)

    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DravarenControlEntity> =
            com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntityCreator()
    }
}

internal class DravarenControlEntityCreator : android.os.Parcelable.Creator<DravarenControlEntity> {
    /**
     * Only the fourth to sixth reads skip !!, because those slots hold the nullable serverUrl,
     * serverKey and serverConnectToken.
     */
    override fun createFromParcel(parcel: android.os.Parcel): DravarenControlEntity {
        return DravarenControlEntity(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!
        )
    }

    /**
     * Returns an array of nulls of the requested size for the caller to fill.
     */
    override fun newArray(size: Int): Array<DravarenControlEntity?> {
        return arrayOfNulls(size)
    }
}
