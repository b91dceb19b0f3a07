/*
 * Turns settings into a copy with username set to the stored name.
 */
package app.settings

import com.bravenex.wapploxx.cyvazo.dto.AppSettings

class NewNameUpdate(private val name: String) : (AppSettings) -> AppSettings {

    override fun invoke(settings: AppSettings): AppSettings = settings.copy(username = name)
}
