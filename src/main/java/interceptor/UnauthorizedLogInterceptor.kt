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
     * Logs 401 responses and posts TokenExpiredEvent; the response is returned unchanged, so
     * callers still see the status.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 401) {
            AppLog.logger.warn("Got 401 unauthorized exception")
            eventBus.post(TokenExpiredEvent())
        }

        return response
    }
}
