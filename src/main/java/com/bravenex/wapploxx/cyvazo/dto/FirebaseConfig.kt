/*
 * Holds three boolean flags, serializable through kotlinx.serialization.
 */
package com.bravenex.wapploxx.cyvazo.dto

@kotlinx.serialization.Serializable
data class FirebaseConfig(
    val monthly:Boolean,
    val annually:Boolean,
    val lifetime:Boolean
)
