package app.support

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.util.SparseIntArray
import com.bravenex.wapploxx.cyvazo.R
import timber.log.Timber

/**
 * Plays bundled system sounds via [SoundPool].
 *
 */
class SoundPlayer(private val application: Application) {

	enum class Sound(val rawResId: Int) {
		SYSTEM_SECURED(R.raw.secure_system),
		SYSTEM_UNSET(R.raw.unset_system),
	}

	private val audioManager: android.media.AudioManager =
		application.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
	/**
	 * At most 4 sounds play at the same time.
	 */
	private val soundPool: SoundPool =
		SoundPool.Builder()
			.setAudioAttributes(
				AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
					.build()
			)
			.setMaxStreams(4)
			.build()
	/**
	 * Maps each enum ordinal to the pool id returned by load.
	 */
	private val soundIds: SparseIntArray = SparseIntArray()

	init {
		for (sound in Sound.entries) {
			// load() is asynchronous, so playing before loading finishes may be silent.
			soundIds.put(sound.ordinal, soundPool.load(application, sound.rawResId, PRIORITY))
		}
	}

	/**
	 * Plays [sound] at the current media stream volume.
	 *
	 * No-op if the sound has not been loaded. Errors are logged and swallowed.
	 *
	 * @param sound The sound to play.
	 */
	fun play(sound: Sound) {
		try {
			val soundId = soundIds.get(sound.ordinal, -1)
			// -1 means no id was stored for this sound.
			if (soundId == -1) return
			val maxVolume = audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC)
			// Scales the media volume to 0..1. For example, level 6 of 15 gives 0.4.
			val volume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC).toFloat() / maxVolume
			// A loop count of 0 plays the sound once.
			soundPool.play(soundId, volume, volume, PRIORITY, 0, RATE)
		} catch (ex: Exception) {
			Timber.e(ex, "Failed to play sound")
		}
	}

	companion object {

		/** Priority passed to [SoundPool.load] and [SoundPool.play]. */
		private const val PRIORITY = 1

		/** Playback rate from 0.5 to 2.0. */
		private const val RATE = 1.0f

	}

}
