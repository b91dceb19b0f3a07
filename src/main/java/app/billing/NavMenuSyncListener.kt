/*
 * Keeps the bottom navigation's checked item in step with navigation: on each destination change
 * it checks every menu item whose id is the destination's own id or the id of one of its parent
 * graphs.
 */
package app.billing

import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

class NavMenuSyncListener(
    private val bottomNavRef: java.lang.ref.WeakReference<BottomNavigationView>,
    private val navController: androidx.navigation.NavController,
    private val activity: MainActivity
) : androidx.navigation.NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: androidx.navigation.NavController,
        destination: androidx.navigation.NavDestination,
        arguments: android.os.Bundle?
    ) {
        // The view is held weakly; once it is gone, the listener removes itself from the
        // controller so it stops firing.
        val nav = bottomNavRef.get() ?: run {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = nav.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val parentId = item.itemId
            // Walk up the destination hierarchy looking for the menu item's id.
            var current: androidx.navigation.NavDestination? = destination
            var matched = false
            while (current != null) {
                if (current.id == parentId) {
                    matched = true
                    break
                }
                current = current.parent
            }
            // Items with no match are left unchanged, while a destination nested inside the graph
            // that carries a menu item's id checks that item.
            if (matched) item.isChecked = true
        }
    }
}
