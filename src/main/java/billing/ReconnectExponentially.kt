package billing

import kotlinx.coroutines.delay

internal suspend fun CyvazoBillingClient.reconnectExponentially() {
    // The wait comes before the doubling, so each retry waits the current delay.
    delay(retryDelayMs)
    // Double the wait before the next attempt, capped at 15 minutes
    retryDelayMs = (retryDelayMs * 2).coerceAtMost(15 * 60 * 1000L)
    startConnection(null, null)
}
