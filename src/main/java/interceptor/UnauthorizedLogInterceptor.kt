package interceptor

import app.auth.TokenExpiredEvent
import logging.AppLog
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Interceptor to log 401 errors and post TokenExpiredEvent
 */
class UnauthorizedLogInterceptor(
    private val eventBus: EventBus
) : Interceptor {

    /**
     * Logs 401 responses to requests that carried a session token and posts TokenExpiredEvent (a
     * refused login is not an expired session); the response is returned unchanged, so
     * callers still see the status.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 401 && response.request.header("Authorization") != null) {
            AppLog.logger.warn("Got 401 unauthorized exception")
            eventBus.post(TokenExpiredEvent())
        }

        return response
    }
}
