/*
 * Wraps a Retrofit HttpException in an unchecked exception, keeping it as the cause.
 */
package com.bravenex.wapploxx.cyvazo.exception

import retrofit2.HttpException

class NoPermission(
    throwable: HttpException
) : RuntimeException(throwable)
