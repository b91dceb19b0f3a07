/*
 * Shared helpers: argument and state checks, lazily created executor singletons, NavController
 * lookup from an Activity or Fragment, camera quirk detection, and per-database dispatcher
 * caching. The executor getters use double-checked locking, so the first caller under the class
 * lock creates the instance and later callers read it without locking. Dispatchers are cached in
 * the database's backingFieldMap, and lifecycle scopes are published with compare-and-set, so
 * repeat calls return the stored object.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.navigation.fragment.NavHostFragment
import binding.BoundView
import ime.CoroutineBuildersKt
import camerainfo.CharacteristicsReader
import com.bravenex.wapploxx.cyvazo.extension.FragmentViewBindingDelegate
import coroutines.ExecutorDispatcher
import coroutines.TaskDispatcher
import executors.BackgroundExecutor
import executors.DirectExecutor
import executors.MainThreadScheduledExecutor
import executors.MainThreadScheduler
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import mainloader.MainDispatcherHolder
import navigation.NavController
import navigation.ViewNavigation
import quirks.DeviceHardwareQuirk
import quirks.LegacyHardwareQuirk
import quirks.SamsungBackCameraQuirk
import quirks.SamsungN920Quirk
import quirkset.QuirkSet
import storage.BaseDatabase

internal object AppUtils {
	@JvmField
	var sharedState: SharedState? = null

	@JvmStatic
	fun canUseBiometrics(context: Context): Boolean {
		val biometricManager =
			androidx.biometric.p_2(androidx.biometric.p_2.c_2(context))
		// Only a result of 0 counts as usable; any other code gives false.
		return biometricManager.a(255) == 0
	}

	@JvmStatic
	fun checkArgument(expression: Boolean) {
		if (!expression) {
			throw IllegalArgumentException()
		}
	}

	@JvmStatic
	fun checkArgument(expression: Boolean, errorMessage: Any?) {
		if (!expression) {
			throw IllegalArgumentException(errorMessage.toString())
		}
	}

	@JvmStatic
	fun checkNonNegative(value: Int): Int {
		if (value < 0) {
			throw IllegalArgumentException()
		}
		return value
	}

	@JvmStatic
	fun <T> checkNotNull(reference: T?, errorMessage: Any?): T {
		if (reference == null) {
			throw NullPointerException(errorMessage.toString())
		}
		return reference
	}

	@JvmStatic
	fun checkState(expression: Boolean, errorMessage: String?) {
		if (!expression) {
			throw IllegalStateException(errorMessage)
		}
	}

	@JvmStatic
	fun getDirectExecutor(): Executor {
		return if (DirectExecutor.instance != null) DirectExecutor.instance!!
		else synchronized(DirectExecutor::class.java) {
			if (DirectExecutor.instance == null) DirectExecutor.instance = DirectExecutor()
		}.run { DirectExecutor.instance!! }
	}

	@JvmStatic
	fun findNavControllerFromActivity(activity: Activity, viewId: Int): NavController {
		val view: View =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
				activity.requireViewById(viewId)
			else
				activity.findViewById(viewId) ?: throw IllegalArgumentException(
					"ID does not reference a View inside this Activity"
				)
		return generateSequence(view, ViewNavigation.ParentStep.INSTANCE)
			.map(ViewNavigation.ControllerStep.INSTANCE)
			.filterNotNull()
			.firstOrNull()
			?: throw IllegalStateException("Activity $activity does not have a NavController set on $viewId")
	}

	@JvmStatic
	fun findNavControllerFromFragment(fragment: Fragment): NavController {
		var parent: Fragment? = fragment
		while (parent != null) {
			if (parent is NavHostFragment) {
				return parent.j0 as NavController
			}
			val primaryNavFragment = parent.x().s
			if (primaryNavFragment is NavHostFragment) {
				return primaryNavFragment.j0 as NavController
			}
			parent = parent.J
		}

		val view = fragment.T
		if (view != null) {
			return ViewNavigation.findNavController(view)
		}
		if (fragment is androidx.fragment.app.m_2) {
			val decorView = fragment.u0?.window?.decorView
			if (decorView != null) {
				return ViewNavigation.findNavController(decorView)
			}
		}
		throw IllegalStateException(
			androidx.fragment.app.n_2.a("Fragment ", fragment, " does not have a NavController set")
		)
	}

	@JvmStatic
	fun getCameraQuirks(characteristics: CharacteristicsReader): QuirkSet {
		val appendix = ArrayList<Any>()
		if (characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
			appendix.add(LegacyHardwareQuirk(characteristics))
		}
		characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)?.toInt()
		// The !! throws if the characteristics lack a hardware level.
		val hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)!!
		// Case mapping uses Locale.US so device names compare the same whatever the user's locale,
		// such as Turkish dotless i.
		if (DeviceHardwareQuirk.devices.contains(Build.DEVICE.lowercase(Locale.US))
			&& DeviceHardwareQuirk.hardwareLevels.contains(hardwareLevel)
		) {
			appendix.add(DeviceHardwareQuirk())
		}
		if ("SAMSUNG" == Build.BRAND.uppercase(Locale.US)
			&& SamsungBackCameraQuirk.models.contains(
					Build.MODEL.uppercase(Locale.US)
				) && characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
		) {
			appendix.add(SamsungBackCameraQuirk())
		}
		if ("SAMSUNG".equals(Build.BRAND.uppercase(Locale.US)) &&
			Build.MODEL.uppercase(Locale.US)
				.startsWith("SM-N920") && characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
		) {
			appendix.add(SamsungN920Quirk())
		}
		return QuirkSet(appendix)
	}


	@JvmStatic
	fun getLifecycleCoroutineScope(receiver: androidx.lifecycle.k_2): androidx.lifecycle.m_2 {
		var existing: LifecycleCoroutineScopeImpl?
		var newScope: LifecycleCoroutineScopeImpl
		do {
			existing = receiver.a_5.get() as LifecycleCoroutineScopeImpl?
			if (existing != null) {
				return existing
			}
			newScope = LifecycleCoroutineScopeImpl(
				receiver,
				CoroutineBuildersKt.createJob(
					null,
					1,
				) + MainDispatcherHolder.dispatcher.immediate()
			)
			// Only publish the new scope if no other thread has stored one meanwhile.
		} while (!receiver.a_5.compareAndSet(existing, newScope))
		CoroutineBuildersKt.launchJob(
			newScope,
			MainDispatcherHolder.dispatcher.immediate(),
			null,
			androidx.lifecycle.n_2(newScope, null),
			2,
			null,
		)
		return newScope
	}

	@JvmStatic
	fun getQueryDispatcher(db: BaseDatabase): TaskDispatcher {
		return db.backingFieldMap.run {
			getOrPut(
				key = "QueryDispatcher",
				defaultValue = {
					db.queryExecutor.run {
						ExecutorDispatcher(this)
					}
				},
			)
		} as TaskDispatcher
	}

	@JvmStatic
	fun getTransactionDispatcher(db: BaseDatabase): TaskDispatcher {
		return db.backingFieldMap.getOrPut(
			key = "TransactionDispatcher",
			defaultValue = {
				db.transactionExecutor.run {
					ExecutorDispatcher(this)
				}
			},
		) as TaskDispatcher
	}

	@JvmStatic
	fun getBackgroundExecutor(): Executor {
		return if (BackgroundExecutor.instance != null) BackgroundExecutor.instance!!
		else synchronized(BackgroundExecutor::class.java) {
			if (BackgroundExecutor.instance == null) BackgroundExecutor.instance = BackgroundExecutor()
		}.run { BackgroundExecutor.instance!! }
	}

	@JvmStatic
	fun getMainThreadScheduler(): ScheduledExecutorService {
		return if (MainThreadScheduler.instance != null) MainThreadScheduler.instance!!
		else synchronized(MainThreadScheduler::class.java) {
			if (MainThreadScheduler.instance == null) MainThreadScheduler.instance =
				MainThreadScheduledExecutor(
					Handler(
						Looper.getMainLooper()
					)
				)
		}.run { MainThreadScheduler.instance!! }
	}


	@JvmStatic
	fun <T : BoundView> Fragment.viewBinding(bind: (View) -> T) =
		FragmentViewBindingDelegate(this, bind)

	@JvmStatic
	fun clamp(v: Int, min: Int, max: Int): Int {
		if (v < min) {
			return min
		}
		if (v > max) {
			return max
		}
		return v
	}
}
