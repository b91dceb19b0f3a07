/*
 * Response holding one Date, which DateSerializer encodes and decodes because
 * kotlinx.serialization has no built-in Date support.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import java.util.Date
import kotlinx.serialization.Serializable
import app.serialization.DateSerializer

@Serializable
internal data class DateResponse(
    @Serializable(with = DateSerializer::class)
    val date: Date
)
