/*
 * Captures a login result together with two fingerprints, and makes it comparable, hashable and
 * parcelable. The login result covers the token, expiry, user identity, language, view type and
 * access level. The secondary constructor copies a LoginResponse field by field and adds the
 * fingerprints the caller supplies; hasMatchingFingerprints then compares them. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, since the Parcel is read back by
 * position.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import com.garlenor.cyvazo.api.login.LoginResponse
import com.garlenor.cyvazo.dto.AccessLevel
import com.garlenor.cyvazo.dto.Language
import java.time.Instant

class Session(
    val created: Instant,
    val expiresIn: Int,
    val token: String,
    val language: Language,
    val viewType: String,
    val username: String,
    val isDefaultPassword: Boolean,
    val accessLevel: AccessLevel,
    val userId: Int,
    val connectionFingerprint: String,
    val qrFingerprint: String?
) : Parcelable {
    /**
     * Arguments follow the primary constructor's order; created is converted through the
     * response's own toInstant call.
     */
    constructor(response: LoginResponse, connectionFingerprint: String, qrFingerprint: String?) : this(
        response.created.toInstant(),
        response.expiresIn,
        response.token,
        response.language,
        response.viewType,
        response.username,
        response.isDefaultPassword,
        response.accessLevel,
        response.userId,
        connectionFingerprint,
        qrFingerprint
    )

    /**
     * With no QR fingerprint the check passes. Otherwise the two strings must match exactly,
     * including case, so "AB" against "ab" yields false.
     */
    val hasMatchingFingerprints: Boolean get() = qrFingerprint?.equals(connectionFingerprint, ignoreCase = false) ?: true

    override fun toString(): String {
        return "Session(created=$created, expiresIn=$expiresIn, token=$token, language=$language, viewType=$viewType, username=$username, isDefaultPassword=$isDefaultPassword, accessLevel=$accessLevel, userId=$userId, connectionFingerprint=$connectionFingerprint, qrFingerprint=$qrFingerprint)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false

        if (created != other.created) return false
        if (expiresIn != other.expiresIn) return false
        if (token != other.token) return false
        if (language != other.language) return false
        if (viewType != other.viewType) return false
        if (username != other.username) return false
        if (isDefaultPassword != other.isDefaultPassword) return false
        if (accessLevel != other.accessLevel) return false
        if (userId != other.userId) return false
        if (connectionFingerprint != other.connectionFingerprint) return false
        if (qrFingerprint != other.qrFingerprint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = created.hashCode()
        // Int fields are added directly, which gives the same value as their hashCode.
        result = 31 * result + expiresIn
        result = 31 * result + token.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + viewType.hashCode()
        result = 31 * result + username.hashCode()
        // The flag contributes 1 or 0 rather than Boolean.hashCode; any consistent mapping keeps
        // equal sessions hashing alike.
        result = 31 * result + (if (isDefaultPassword) 1 else 0)
        result = 31 * result + accessLevel.hashCode()
        result = 31 * result + userId
        result = 31 * result + connectionFingerprint.hashCode()
        result = 31 * result + (qrFingerprint?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Instant goes through Java serialization and is cast back on read. The language is
        // written as its constant name and restored with valueOf, which throws on an unknown name.
        parcel.writeSerializable(created)
        parcel.writeInt(expiresIn)
        parcel.writeString(token)
        parcel.writeString(language.name)
        parcel.writeString(viewType)
        parcel.writeString(username)
        parcel.writeInt(if (isDefaultPassword) 1 else 0)
        // accessLevel is nested as a Parcelable; the reader loads it with Session's class loader
        // and asserts it is non-null.
        parcel.writeParcelable(accessLevel, flags)
        parcel.writeInt(userId)
        parcel.writeString(connectionFingerprint)
        // qrFingerprint may be null; Parcel.writeString accepts null and readString returns it, so
        // this is the only string read back without !!.
        parcel.writeString(qrFingerprint)
    }

    companion object CREATOR : Parcelable.Creator<Session?> {
        /**
         * Reads in the exact order writeToParcel writes; a mismatch would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel) = Session(
            parcel.readSerializable() as Instant,
            parcel.readInt(),
            parcel.readString()!!,
            Language.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readParcelable(Session::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<Session?> = arrayOfNulls(size)
    }
}
