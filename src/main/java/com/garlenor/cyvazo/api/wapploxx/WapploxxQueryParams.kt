package com.garlenor.cyvazo.api.wapploxx

import query.QueryParams

// toMap() is inherited from the interface's default implementation
data class WapploxxQueryParams(
    val pageSize: Int? = null,
    val pageNumber: Int? = null,
    val order: String? = null,
    val accessGroup: Int? = null,
    val userGroup: Int? = null,
    val userId: Int? = null
) : QueryParams
