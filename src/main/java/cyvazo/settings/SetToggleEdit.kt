package cyvazo.settings

import com.bravenex.wapploxx.cyvazo.dto.AppSettings

/**
 * This class specifies the edit operation of setting the toggle option.
 */
class SetToggleEdit(
    private val value: Boolean,
) : (AppSettings) -> AppSettings {

    override fun invoke(prefs: AppSettings): AppSettings {
        // Enabling biometrics clears auto-login. Disabling it leaves auto-login as it was:
        // value=false with autoLogin=true keeps autoLogin=true.
        return prefs.copy(
            // Only one of the options can be enabled!
            autoLogin = prefs.autoLogin && !value,
            biometricAuth = value,
        )
    }
}
