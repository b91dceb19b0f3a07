/*
 * Describes one device record with its settings, schedule and access group links, signal, battery,
 * firmware and counter state, serializable with kotlinx.serialization and passable as an Android
 * Parcelable. writeToParcel and CREATOR.createFromParcel are a matched pair that write and read
 * every field in one fixed order. Booleans travel as ints, the unlock duration as a
 * Java-serialized object, and the device type through its own parcel methods.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import java.time.Duration
import kotlinx.serialization.Serializable
import serializers.DurationAsLong

@Serializable
data class Wapploxx(
    val id : Int,
    val hardwareId : String,

    val disabled : Boolean,
    val name : String,

    @Serializable(with = DurationAsLong::class)
    val unlockDuration: Duration,
    val armEnabled : Boolean,
    val learnEnabled : Boolean,
    val officeMode : Boolean,

    val scheduleId : Int,
    val accessGroupId : Int,

    val signalStrength : Int,
    val batteryState: Int,

    val hasArmCap : Boolean,

    val firmwareVersion : String,

    val deviceType: DeviceType,
    val batteryChanged: Boolean,

    val batteryChangedTimestamp : Long,

    val openCounter : Int,
    val repeaterId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(hardwareId)

        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (disabled) 1 else 0)
        out.writeString(name)
        out.writeSerializable(unlockDuration)
        out.writeInt(if (armEnabled) 1 else 0)
        out.writeInt(if (learnEnabled) 1 else 0)
        out.writeInt(if (officeMode) 1 else 0)

        out.writeInt(scheduleId)
        out.writeInt(accessGroupId)

        out.writeInt(signalStrength)
        out.writeInt(batteryState)

        out.writeInt(if (hasArmCap) 1 else 0)

        out.writeString(firmwareVersion)
        // DeviceType writes its own fields inline at this position, and createFromParcel reads
        // them back with DeviceType.CREATOR at the same position.
        deviceType.writeToParcel(out, flags)
        out.writeInt(if (batteryChanged) 1 else 0)
        out.writeLong(batteryChangedTimestamp)

        out.writeInt(openCounter)
        out.writeInt(repeaterId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wapploxx> = object : Parcelable.Creator<Wapploxx> {
            override fun createFromParcel(parcel: Parcel): Wapploxx {
                // Arguments are positional, so each read here must match the write at the same
                // position in writeToParcel. One read out of order shifts every later field and
                // can throw on a null string or a failed cast.
                return Wapploxx(

                    parcel.readInt(),
                    parcel.readString()!!,

                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readSerializable() as Duration ,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,

                    parcel.readInt(),
                    parcel.readInt(),

                    parcel.readInt(),
                    parcel.readInt(),

                    parcel.readInt() != 0,

                    parcel.readString()!!,
                    DeviceType.CREATOR.createFromParcel(parcel),

                    parcel.readInt() != 0,

                    parcel.readLong(),

                    parcel.readInt(),

                    parcel.readInt()
                )
            }
            override fun newArray(size: Int): Array<Wapploxx?> {
                return arrayOfNulls(size)
            }
        }
    }
}
