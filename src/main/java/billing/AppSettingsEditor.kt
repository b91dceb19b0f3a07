/*
 * Copies app settings with isEverSubscribed forced true, for settings store edits.
 */
package billing

import com.bravenex.wapploxx.cyvazo.dto.AppSettings

object AppSettingsEditor : (AppSettings) -> AppSettings {
  override fun invoke(settings: AppSettings) = settings.copy(isEverSubscribed = true)
}
