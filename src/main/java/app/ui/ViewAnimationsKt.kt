/*
 * Loads an animation resource, plays it on the view and calls onEnd when it finishes; start and
 * repeat events are ignored.
 */
package app.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

internal inline fun View.startAnimationThen(animResId: Int, crossinline onEnd: () -> Unit) {
    val anim = AnimationUtils.loadAnimation(context, animResId)
    anim.setAnimationListener(object: Animation.AnimationListener{
        override fun onAnimationRepeat(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            onEnd()
        }

        override fun onAnimationStart(animation: Animation?) {

        }
    })
    // Clearing first stops any running animation before the new one starts.
    clearAnimation()
    startAnimation(anim)
}
