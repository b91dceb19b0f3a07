package com.bravenex.wapploxx.cyvazo.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garlenor.cyvazo.dto.DeviceType
import java.time.Duration
import java.time.Instant

/**
 * Room table "wapploxx"; name uses NOCASE collation, so comparisons and ORDER BY on name ignore
 * letter case.
 */
@Entity(tableName = "wapploxx")
data class WapploxxEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "device_id")
    val deviceId: String,
    @ColumnInfo(name = "control_user", defaultValue = "")
    val controlUser: String,
    @ColumnInfo(name = "disabled")
    val disabled: Boolean,
    @ColumnInfo(name = "name", collate = ColumnInfo.NOCASE)
    val name: String,
    @ColumnInfo(name = "unlock_duration")
    val unlockDuration: Duration,
    @ColumnInfo(name = "device_type")
    val deviceType: DeviceType,
    @ColumnInfo(name = "is_favored")
    val isFavored: Boolean,
    @ColumnInfo(name = "last_opened")
    val lastOpened: Instant?
):Parcelable {
    /**
     * Calculate duration of how much time is left within UnlockDuration if any
     * This will return 0 if current time is after (last_unlocked_time + unlockDuration)
     */
    fun remainingUnlockDuration(): Duration {
        // The clock is read once so the check and the subtraction below use the same instant.
        val currentTime = Instant.now()

        // lastOpened null (never opened) or an unlock window already past gives zero. Example: a
        // KeyBox opened 10 s ago has 30 - 10 = 20 s left.
        if (lastOpened != null && lastOpened.plus(resolveUnlockDuration()).isAfter(currentTime)) {
            return Duration.between(currentTime, lastOpened.plus(resolveUnlockDuration()))
        }
        return Duration.ZERO
    }

    /**
     * Resolves the unlock duration depending on device type:
     * the stored value for SmartLocker, 30 seconds otherwise
     */
    fun resolveUnlockDuration() =
        when (deviceType) {
            DeviceType.KeyBox -> Duration.ofSeconds(30)
            DeviceType.SmartLocker -> unlockDuration
            DeviceType.Wapploxx -> Duration.ofSeconds(30)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel exactly. Booleans travel as 1/0 ints; Duration and
     * Instant use Java serialization, where lastOpened may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.deviceId)
        parcel.writeString(this.controlUser)
        parcel.writeInt((if (this.disabled) 1 else 0))
        parcel.writeString(this.name)
        parcel.writeSerializable(this.unlockDuration)
        parcel.writeParcelable(deviceType, flags)
        parcel.writeInt((if (this.isFavored) 1 else 0))
        parcel.writeSerializable(this.lastOpened)
    }

    companion object CREATOR : Parcelable.Creator<WapploxxEntity> {
        override fun createFromParcel(parcel: Parcel): WapploxxEntity {
            return WapploxxEntity(
                    id = parcel.readInt(),
                    deviceId = parcel.readString()!!,
                    controlUser = parcel.readString()!!,
                    disabled = parcel.readInt() != 0,
                    name = parcel.readString()!!,
                    unlockDuration = parcel.readSerializable() as Duration,
                    deviceType = parcel.readParcelable<DeviceType>(
                        WapploxxEntity::class.java.classLoader
                    )!!,
                    isFavored = parcel.readInt() != 0,
                    lastOpened = parcel.readSerializable() as Instant?
            )
        }

        override fun newArray(size: Int): Array<WapploxxEntity?> {
            return arrayOfNulls(size)
        }

    }
}
