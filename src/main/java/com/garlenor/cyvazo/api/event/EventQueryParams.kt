package com.garlenor.cyvazo.api.event

import com.garlenor.cyvazo.dto.Language
import query.QueryParams

// Converted to a query map through the interface's default toMap().
data class EventQueryParams(
    val lang: Language? = null,
    val pageSize: Int? = null,
    val pageNumber: Int? = null,
    val order: String? = null,
    val group: Int? = null,
    val wapploxx: Int? = null,
    val user: Int? = null,
    val camera: Int? = null,
    val relations: String? = null,
) : QueryParams
