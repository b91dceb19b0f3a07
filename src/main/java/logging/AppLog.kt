package logging

import timber.log.Timber

/**
 * The app's log: one face over Timber, under the names its callers use ([logger] and [instance]
 * are the object itself). [trees] and [treeArray] hold what App removes at start, before
 * StartupHelper plants the app's tree.
 */
object AppLog {
	@JvmField val trees = ArrayList<Timber.Tree>()
	@JvmField var treeArray: Array<Timber.Tree> = arrayOf()

	@JvmStatic val logger get() = this
	@JvmStatic val instance get() = this

	fun setTag(tag: String) { Timber.tag(tag) }

	fun log(message: String) = Timber.d(message)
	fun d(message: String) = Timber.d(message)
	fun d(t: Throwable) = Timber.d(t)
	fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
	fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
	fun warn(message: String) = Timber.w(message)
	fun warn(t: Throwable) = Timber.w(t)
	fun e(message: String) = Timber.e(message)
	fun e(t: Throwable, message: String) = Timber.e(t, message)
	fun error(message: String) = Timber.e(message)
	fun error(t: Throwable) = Timber.e(t)
	fun error(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
	fun trace(t: Throwable) = Timber.v(t)
}
