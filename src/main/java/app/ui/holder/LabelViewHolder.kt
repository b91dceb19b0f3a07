package app.ui.holder

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ToolbarBinding

/**
 * animateLabels does not change labelVisible, so the caller has to keep it in step.
 */
class LabelViewHolder(
    val binding: ToolbarBinding
) : AnimatedViewHolder(binding.root as ConstraintLayout) {

    // Track the state of the labels
    var labelVisible: Boolean = false

    // Animate the labels
    fun animateLabels(show: Boolean) {
        // The two labels cross-fade over 300 ms. With show true, primary fades out and secondary
        // fades in, and false reverses this.
        val fadeOut = (binding.primaryLabel as AppCompatTextView).animate()
            .alpha(if (show) 0f else 1f)
            .setDuration(300) // Set fade duration here

        fadeOut.start()

        val fadeIn = (binding.secondaryLabel as AppCompatTextView).animate()
            .alpha(if (show) 1f else 0f)
            .setDuration(300) // Set fade duration here

        fadeIn.start()
    }

    companion object {

        const val initialState = 0
    }
}
