package app.support

import android.app.Application
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Triggers device vibrations with predefined durations.
 *
 */
class VibrationHelper(application: Application) {

	/**
	 * This is null when there is no vibrator service, which makes vibrate() a no-op.
	 */
	private val vibrator: Vibrator? = application.getSystemService(Vibrator::class.java)

	/**
	 * Vibrates the device for a predefined [duration].
	 *
	 * No-op if the device has no vibrator hardware.
	 *
	 * @param duration The length of the vibration to trigger.
	 */
	fun vibrate(duration: VibrationDuration) {
		// VibrationEffect exists from API 26 on. Older devices use the millisecond overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// 255 is the maximum amplitude.
			vibrator?.vibrate(VibrationEffect.createOneShot(duration.durationMs, 255))
		} else {
			vibrator?.vibrate(duration.durationMs)
		}
	}

	enum class VibrationDuration(val durationMs: Long) {
		/**
		 * The durations are 300, 600 and 900 ms, from short to long.
		 */
		SHORT(300L),
		MEDIUM(MEDIUM_VIB_MSECS),
		LONG(LONG_VIB_MSECS),
	}

	companion object {

		/** Duration of long vibration in milliseconds. */
		private const val LONG_VIB_MSECS = 900L

		/** Duration of medium vibration in milliseconds. */
		private const val MEDIUM_VIB_MSECS = 600L

	}

}
