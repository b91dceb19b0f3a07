package com.bravenex.wapploxx.cyvazo.extension

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.screen.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Binding of the fragment's view, made by bind on first read and dropped when the view is
 * destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, bind)

/**
 * Launches block in the lifecycle scope of the fragment's view, so it is cancelled when the view
 * is destroyed.
 */
@JvmOverloads
fun Fragment.launchInViewLifecycle(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = viewLifecycleOwner.lifecycleScope.launch(context, start, block)

/**
 * Launches block in the fragment's ioScope, whose coroutines are cancelled when the fragment
 * stops; meant for collectors started in onStart.
 */
@JvmOverloads
fun BaseFragment.launchInScope(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = ioScope.launch(context, start, block)

/**
 * Cancels this animation when owner is destroyed.
 */
fun ViewPropertyAnimator.autoCancel(owner: LifecycleOwner): ViewPropertyAnimator = apply {
    owner.lifecycle.addObserver(AutoCancelObserver(owner, this))
}
