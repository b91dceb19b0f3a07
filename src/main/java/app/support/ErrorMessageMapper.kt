package app.support

import android.app.Application
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.exception.NoPermission
import com.garlenor.cyvazo.api.ApiException

/**
 * Maps exceptions to user-facing error messages.
 *
 * Translates [ApiException] error codes and server-provided error descriptions
 * into localized user messages via string resources. Also handles permission errors.
 */
class ErrorMessageMapper(private val application: Application) {

	/**
	 * Extracts a user-facing error message from [exception].
	 *
	 * - [ApiException] with error code 4 → `invalid_uuid` message.
	 * - [ApiException] with any other code → server-provided description, or a generic fallback.
	 * - [NoPermission] → permission error message.
	 * - All other exceptions → generic login error message.
	 */
	fun getErrorMessage(exception: Exception): String {
		return when (exception) {
			is ApiException -> {
				// Despite its name, this holds the numeric error code. It is null when there is no
				// error response.
				val errorDescription = exception.errorResponse?.errorNum
				// Code 4 maps to a local string. All other codes prefer the server's own text.
				if (errorDescription == 4) {
					application.getString(R.string.error_invalid_uuid)
				} else {
					// Uses the generic login message when either the response or its description
					// is null.
					exception.errorResponse?.errorDescr ?: application.getString(R.string.login_err_std_msg)
				}
			}

			is NoPermission -> {
				application.getString(R.string.permission_missing)
			}

			else -> {
				application.getString(R.string.login_err_std_msg)
			}
		}
	}

}
