/*
 * Waits until 150 ms before the response validity ends, then sets the lock status to zero duration
 * and zero maximum.
 */
package app.details.hilt

import com.bravenex.wapploxx.cyvazo.screen.details.wapploxx.WapploxxDetailsFragment
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.showUnlockedAnimation(
    remainingResponseValidityTime: Duration,
    fragment: WapploxxDetailsFragment
) {
    // For example, 5 s gives a 4850 ms wait; anything under 150 ms gives a negative value, which
    // delay treats as no wait.
    delay(remainingResponseValidityTime.minusMillis(150).toMillis())
    if (!isActive) return
    fragment.lockModel.updateLockStatus(
        duration = Duration.ZERO,
        maxDuration = Duration.ZERO
    )
}
