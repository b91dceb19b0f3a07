/*
 * Returns a copy of the app settings with the username set to the user's given name; all other
 * fields stay unchanged.
 */
package app.controls

import com.bravenex.wapploxx.cyvazo.dto.AppSettings
import com.garlenor.cyvazo.dto.User

class UpdateAppSettingsUserLambda(private val user:
    User) : Function1<AppSettings, AppSettings> {
  override fun invoke(p1: AppSettings): AppSettings {
    return p1.copy(username = user.givenName)
  }
}
