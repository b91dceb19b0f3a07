/*
 * Wraps a CameraEntity for one grid cell, together with loading and retry flags and optional image
 * bytes. equals and hashCode compare the bytes by content rather than by array identity, and
 * toString leaves the bytes out. Parcelling writes the entity inline and then the flags and bytes,
 * which createFromParcel reads back in that order.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity

/**
 * Wrapper class for camera grid item view, to help
 * display loader progress bar and retry button and
 * image after successful fetch
 */
data class CameraGridItem(
    val cameraEntity: CameraEntity,
    val isLoading: Boolean,
    val retry: Boolean,
    val imageData: ByteArray?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CameraGridItem

        if (cameraEntity != other.cameraEntity) return false
        if (isLoading != other.isLoading) return false
        if (retry != other.retry) return false
        // Two null images are equal, and a null image never equals a present one. Two present
        // arrays match only when every byte matches.
        if (imageData != null) {
            if (other.imageData == null) return false
            if (!imageData.contentEquals(other.imageData)) return false
        } else if (other.imageData != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cameraEntity.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + retry.hashCode()
        // contentHashCode keeps the hash in step with the content-based equals, and a null image
        // adds 0.
        result = 31 * result + (imageData?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CameraGridItem(cameraEntity=$cameraEntity,  isLoading=$isLoading, retry=$retry)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No type marker is written here. CameraEntity.CREATOR in createFromParcel must therefore
        // consume exactly what this call writes before the flags are read.
        cameraEntity.writeToParcel(parcel, flags)
        parcel.writeInt((if (isLoading) 1 else 0))
        parcel.writeInt((if (retry) 1 else 0))
        parcel.writeByteArray(imageData)
    }

    companion object CREATOR : Parcelable.Creator<CameraGridItem> {
        override fun createFromParcel(parcel: Parcel): CameraGridItem {
            return CameraGridItem(
                cameraEntity = CameraEntity.CREATOR.createFromParcel(parcel),
                isLoading = parcel.readInt() != 0,
                retry = parcel.readInt() != 0,
                imageData = parcel.createByteArray()
            )
        }

        override fun newArray(size: Int): Array<CameraGridItem?> {
            return arrayOfNulls(size)
        }
    }
}
