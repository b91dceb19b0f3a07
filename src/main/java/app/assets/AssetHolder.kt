package app.assets

import android.content.res.AssetManager

/**
 * Holds the application's assets, set by App at start.
 */
object AssetHolder {
    lateinit var assets: AssetManager
}
