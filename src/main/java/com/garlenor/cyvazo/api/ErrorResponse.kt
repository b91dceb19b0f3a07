/*
 * The error body decoded from the API: a numeric code and its description.
 */
package com.garlenor.cyvazo.api

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(val errorNum: Int, val errorDescr: String)
