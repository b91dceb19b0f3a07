/*
 * Holds a device's id, device id, control user, disabled flag, name, unlock duration and device
 * type. It is a parcelable value with field-by-field equality and hashing. writeToParcel and
 * CREATOR.createFromParcel keep one fixed field order, since a Parcel is read back by position.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import com.garlenor.cyvazo.dto.DeviceType
import java.time.Duration

class WapploxxEntityPartial(
    val id: Int,
    val deviceId: String,
    val controlUser: String,
    val disabled: Boolean,
    val name: String,
    val unlockDuration: Duration,
    val deviceType: DeviceType
) : Parcelable {

    override fun toString(): String {
        return "WapploxxEntityPartial(id=$id, deviceId=$deviceId, controlUser=$controlUser, disabled=$disabled, name=$name, unlockDuration=$unlockDuration, deviceType=$deviceType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WapploxxEntityPartial) return false

        if (id != other.id) return false
        if (deviceId != other.deviceId) return false
        if (controlUser != other.controlUser) return false
        if (disabled != other.disabled) return false
        if (name != other.name) return false
        if (unlockDuration != other.unlockDuration) return false
        if (deviceType != other.deviceType) return false

        return true
    }

    override fun hashCode(): Int {
        // For an Int, hashCode is the id itself. Each later field is folded in as 31 times the
        // running value plus its hash, so id 7 starts at 7 and the next step gives 217 plus
        // deviceId's hash.
        var result = id.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + controlUser.hashCode()
        result = 31 * result + (if (disabled) 1 else 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + unlockDuration.hashCode()
        result = 31 * result + deviceType.hashCode()
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(deviceId)
        parcel.writeString(controlUser)
        // The flag travels as an Int, 1 for true and 0 for false; on read, any non-zero value
        // becomes true.
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeString(name)
        // The Duration is written with Java serialization and cast back on read, while deviceType
        // is nested as a Parcelable.
        parcel.writeSerializable(unlockDuration)
        parcel.writeParcelable(deviceType, flags)
    }

    companion object CREATOR : Parcelable.Creator<WapploxxEntityPartial?> {
        /**
         * Reads the fields in write order. The three strings and deviceType are asserted non-null
         * with !!, so a Parcel holding null in those slots throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = WapploxxEntityPartial(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readSerializable() as Duration,
            parcel.readParcelable(WapploxxEntityPartial::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<WapploxxEntityPartial?> = arrayOfNulls(size)
    }
}
