/*
 * Carries a dialog message as a Parcelable value: either literal text, or a string resource id
 * plus format arguments. Each subclass writes its fields in a fixed order, and its companion
 * CREATOR reads them back in that same order, so the two must change together. Equality and
 * hashing go by content, so a message rebuilt from a Parcel equals the one that was written.
 */
package de.bravenex.styles.dialog

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Two message forms: literal text, or a string resource id with format arguments. Each writes its
 * fields to a Parcel, and its CREATOR reads them back.
 */
sealed class DialogMessage : Parcelable {

    /**
     * Inside DialogMessage the name String means this subclass, not kotlin.String; the text is
     * held as a CharSequence and may carry spans.
     */
    class String(internal val text: CharSequence) : DialogMessage() {
        companion object CREATOR : Parcelable.Creator<String> {
            override fun createFromParcel(parcel: Parcel): String =
                String(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<String?> = arrayOfNulls(size)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as String
            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            TextUtils.writeToParcel(text, dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    class Resources @JvmOverloads constructor(internal val resId: Int, internal val args: Array<out Any> = arrayOf()) : DialogMessage() {
        companion object CREATOR : Parcelable.Creator<Resources> {
            override fun createFromParcel(parcel: Parcel): Resources =
                Resources(parcel.readInt(), parcel.readArray(Resources::class.java.classLoader) as Array<out Any>)

            override fun newArray(size: Int): Array<Resources?> = arrayOfNulls(size)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Resources
            if (resId != other.resId) return false
            // Arguments are compared element by element, which matches contentHashCode in
            // hashCode, so equal messages hash alike.
            if (!args.contentEquals(other.args)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = resId.hashCode()
            result = 31 * result + args.contentHashCode()
            return result
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            dest.writeArray(args)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
