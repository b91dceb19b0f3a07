/*
 * Runs the view model's home screen check, except once after suppressLogout was set, which this
 * call consumes and resets.
 */
package app.billing

import com.bravenex.wapploxx.cyvazo.activity.MainActivity

object HomeTabSetupTask
{
    suspend fun setHome(activity: MainActivity) {
        if (MainActivity.suppressLogout) {
            MainActivity.suppressLogout = false
            return
        }
        val vm = activity.viewModel
        vm.checkHomeScreen(activity)
    }
}
