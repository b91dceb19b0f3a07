/*
 * Exposes string resources through the given Context by resource id.
 */
package app.support

import android.content.Context

class ResourceStringProvider(private val context: Context) {

	fun getString(resId: Int): String = context.getString(resId)

}
