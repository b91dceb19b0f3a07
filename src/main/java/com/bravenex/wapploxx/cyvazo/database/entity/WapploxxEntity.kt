package com.bravenex.wapploxx.cyvazo.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.garlenor.cyvazo.dto.DeviceType
import java.time.Duration
import java.time.Instant

/**
 * Room table WapploxxEntity, keyed by deviceId, controlUser and id. The Kotlin names entityId and
 * lastUsed stand for the columns id and lastOpened.
 */
@Entity(primaryKeys = ["deviceId", "controlUser", "id"])
data class WapploxxEntity(
    @ColumnInfo(name = "id")
    val entityId: Int,
    @ColumnInfo(name = "deviceId")
    val deviceId: String,
    @ColumnInfo(name = "controlUser")
    val controlUser: String,
    @ColumnInfo(name = "disabled")
    val disabled: Boolean,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "unlockDuration")
    val unlockDuration: Duration,
    @ColumnInfo(name = "deviceType")
    val deviceType: DeviceType,
    @ColumnInfo(name = "isFavored")
    val isFavored: Boolean,
    @ColumnInfo(name = "lastOpened")
    val lastUsed: Instant?
):Parcelable {
    /**
     * Calculate duration of how much time is left within UnlockDuration if any
     * This will return 0 if current time is after (last_unlocked_time + unlockDuration)
     */
    fun remainingUnlockDuration(): Duration {
        // The clock is read once so the check and the subtraction below use the same instant.
        val currentTime = Instant.now()

        // lastUsed null (never opened) or an unlock window already past gives zero. Example: a
        // cylinder opened 10 s ago has 30 - 10 = 20 s left.
        if (lastUsed != null && lastUsed.plus(resolveUnlockDuration()).isAfter(currentTime)) {
            return Duration.between(currentTime, lastUsed.plus(resolveUnlockDuration()))
        }
        return Duration.ZERO
    }

    /**
     * Resolves the unlock duration depending on device type:
     * the stored value for a valsator, 30 seconds otherwise
     */
    fun resolveUnlockDuration() =
        when (deviceType) {
            DeviceType.Unknown -> Duration.ofSeconds(30)
            DeviceType.ValsaTor -> unlockDuration
            DeviceType.Cylinder -> Duration.ofSeconds(30)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel exactly. Booleans travel as 1/0 ints; Duration and
     * Instant use Java serialization, where lastUsed may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.entityId)
        parcel.writeString(this.deviceId)
        parcel.writeString(this.controlUser)
        parcel.writeInt((if (this.disabled) 1 else 0))
        parcel.writeString(this.name)
        parcel.writeSerializable(this.unlockDuration)
        parcel.writeParcelable(deviceType, flags)
        parcel.writeInt((if (this.isFavored) 1 else 0))
        parcel.writeSerializable(this.lastUsed)
    }

    companion object CREATOR : Parcelable.Creator<WapploxxEntity> {
        override fun createFromParcel(parcel: Parcel): WapploxxEntity {
            return WapploxxEntity(
                    entityId = parcel.readInt(),
                    deviceId = parcel.readString()!!,
                    controlUser = parcel.readString()!!,
                    disabled = parcel.readInt() != 0,
                    name = parcel.readString()!!,
                    unlockDuration = parcel.readSerializable() as Duration,
                    deviceType = parcel.readParcelable<DeviceType>(
                        WapploxxEntity::class.java.classLoader
                    )!!,
                    isFavored = parcel.readInt() != 0,
                    lastUsed = parcel.readSerializable() as Instant?
            )
        }

        override fun newArray(size: Int): Array<WapploxxEntity?> {
            return arrayOfNulls(size)
        }

    }
}
