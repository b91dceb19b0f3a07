/*
 * Wraps text as either a string resource id or a literal character sequence, and makes both forms
 * parcelable. Each subclass writes its single value and reads it back in the same form. Each
 * subclass also exposes its creator through a static CREATOR field.
 */
package com.qualevan.beagle.common.configuration

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringRes

sealed class Text : Parcelable {

    data class ResourceId(
        @StringRes val resourceId: Int,
    ) : Text() {

        object a_2 : Parcelable.Creator<ResourceId> {

            override fun createFromParcel(tag: Parcel) = ResourceId(tag.readInt())

            override fun newArray(size: Int) = arrayOfNulls<ResourceId>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(resourceId)

        companion object {
            // Android finds CREATOR as a static field, which JvmField provides on the class.
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<ResourceId> = a_2
        }
    }

    data class CharSequence(
        val charSequence: kotlin.CharSequence,
    ) : Text() {

        object a_2 : Parcelable.Creator<CharSequence> {

            override fun createFromParcel(tag: Parcel) = CharSequence(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(tag))

            override fun newArray(size: Int) = arrayOfNulls<CharSequence>(size)
        }

        override fun describeContents() = 0

        /**
         * TextUtils writes spans too, and the creator reads with TextUtils.CHAR_SEQUENCE_CREATOR,
         * so styled text survives; keep the two paired.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = TextUtils.writeToParcel(charSequence, dest, 0)

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<CharSequence> = a_2
        }
    }
}
