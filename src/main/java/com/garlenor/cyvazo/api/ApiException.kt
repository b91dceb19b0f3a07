/*
 * Carries the decoded error body, if any, of a failed Retrofit HTTP call.
 */
package com.garlenor.cyvazo.api

import retrofit2.HttpException

class ApiException(httpException: HttpException, val errorResponse: ErrorResponse?): RuntimeException()
