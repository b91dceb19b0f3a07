/*
 * Lists the supported languages; each serializes as its lowercase two-letter code, which toString
 * also returns.
 */
package com.garlenor.cyvazo.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
enum class Language {
    @SerialName("de")
    DE,

    @SerialName("en")
    EN,

    @SerialName("fr")
    FR,

    @SerialName("nl")
    NL,

    @SerialName("es")
    ES;

    override fun toString() = name.lowercase(Locale.getDefault())
}
