package app.result

import com.garlenor.cyvazo.api.ApiException

/** The outcome of a call to the central's API. */
sealed class ApiResult<out T> {
	data class Success<out T>(val value: T) : ApiResult<T>() {
		val data: T get() = value
	}

	/** The central answered with an error body. */
	data class ApiFailure(val exception: ApiException) : ApiResult<Nothing>() {
		val error: ApiException get() = exception
	}

	/** The call failed before an answer came. */
	data class Error(val exception: Exception) : ApiResult<Nothing>()
}
