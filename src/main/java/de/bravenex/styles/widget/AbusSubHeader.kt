/*
 * Shows a sub-header: a FrameLayout that inflates a LinearLayout holding a stripe view and a
 * title, builds its binding from them, and styles the title from XML attributes once in init.
 * After that, only the title text can change, through the two setText overloads.
 */
package de.bravenex.styles.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.WidgetSubHeaderBinding
import androidx.core.content.ContextCompat

class AbusSubHeader(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_FLAGS) {

    private val binding: WidgetSubHeaderBinding

    /**
     * Resolves the string and delegates, so both overloads end in the same assignment.
     */
    fun setText(@StringRes textRes: Int) {
        setText(context.getString(textRes))
    }

    fun setText(text: String?) {
        binding.subHeaderTitle.text = text
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_sub_header, this, false)
        addView(view)

        // Looks up a required child of the inflated layout and fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val stripe = requireChild<View>(R.id.sub_header_stripe)
        val title = requireChild<AppCompatTextView>(R.id.sub_header_title)
        binding = WidgetSubHeaderBinding(view as LinearLayout, stripe, title)

        // Indices refer to R.styleable.AbusSubHeader; the array is recycled even if a
        // read throws.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.AbusSubHeader, DEFAULT_FLAGS, 0)) {
            try {
                binding.subHeaderTitle.apply {
                    // Titles are upper-cased unless the attribute turns this off. A missing text
                    // attribute passes null, which leaves the title empty.
                    isAllCaps = getBoolean(3, true)
                    this@AbusSubHeader.setText(getText(2)?.toString())
                    // The size is read in pixels and falls back to the title's current size. For
                    // example, 14sp at a scale of 3 stays 42px.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(0, textSize.toInt()).toFloat())
                    setTextColor(ContextCompat.getColor(context, getResourceId(1, R.color.abus_deep_gray)))
                }

                // INVISIBLE rather than GONE keeps the stripe's space, so the title does not shift
                // when the stripe is turned off.
                stripe.visibility = if (getBoolean(4, true)) View.VISIBLE else View.INVISIBLE
            } finally {
                recycle()
            }
        }
    }
}
