package cyvazo.settings

import com.bravenex.wapploxx.cyvazo.dto.AppSettings

/**
 * Edit operation meant to reset all the settings within the data store, keeping only the
 * database passphrase.
 */
object SettingsResetEdit : (AppSettings) -> AppSettings {
    override fun invoke(prefs: AppSettings): AppSettings {
        // Every other field takes its AppSettings constructor default; only the passphrase is
        // carried over.
        return AppSettings(
            databasePassphrase = prefs.databasePassphrase,
        )
    }
}
