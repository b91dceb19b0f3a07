package com.bravenex.wapploxx.cyvazo.database.entity

/**
 * There is one row per entity per day. The key names the "localDate" column (ISO date text),
 * because primary keys refer to column names rather than property names.
 */
@androidx.room.Entity(primaryKeys = ["entityId", "localDate"])
data class UsageHistoryEntity(
    val entityId: String,
    @androidx.room.ColumnInfo(name = "count") val count: Int,
    @androidx.room.ColumnInfo(name = "localDate") val localDate: java.time.LocalDate
) : android.os.Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The LocalDate goes out as a Serializable and is cast back on read, so this order must match
     * the creator.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(entityId)
        out.writeInt(count)
        out.writeSerializable(localDate)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<UsageHistoryEntity> =
            com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntityCreator()
    }
}

internal class UsageHistoryEntityCreator : android.os.Parcelable.Creator<UsageHistoryEntity> {
    override fun createFromParcel(parcel: android.os.Parcel): UsageHistoryEntity {
        return UsageHistoryEntity(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readSerializable() as java.time.LocalDate
        )
    }

    override fun newArray(size: Int): Array<UsageHistoryEntity?> {
        return arrayOfNulls(size)
    }
}
