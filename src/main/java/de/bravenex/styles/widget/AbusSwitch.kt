/*
 * Builds a switch row. The layout is inflated straight into this ConstraintLayout, its three
 * children get fresh ids, and a ConstraintSet positions them before attributes, padding and a
 * label touch forwarder are applied. The switch itself holds the checked state. This class keeps a
 * copy of the change callback so setCheckedNoListeners can detach it for one update and reattach
 * it afterwards. The icon stays hidden until setOnIconClick receives a listener.
 */
package de.bravenex.styles.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.bravenex.wapploxx.cyvazo.databinding.WidgetAbusSwitchBinding

/**
 * Row with a label that fills the available width, a switch at the end and an
 * optional icon after the label. All constraints between the widgets are created in code.
 */
class AbusSwitch(
    context: Context,
    attrs: AttributeSet?
): ConstraintLayout(context, attrs, DEFAULT_FLAGS) {

    private val binding: WidgetAbusSwitchBinding

    /**
     * Kept alongside the switch's own listener because CompoundButton has no public getter for it;
     * setCheckedNoListeners rebuilds the wrapper from this value.
     */
    private var checkedChangeListener: ((View, Boolean) -> Unit)? = null

    init {
        // Inflated with this as root, so the children become direct children of this layout, which
        // the binding and the ConstraintSet rely on.
        LayoutInflater.from(context).inflate(R.layout.widget_abus_switch, this)

        // Looks up a required child of this layout and fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val switchView = requireChild<SwitchMaterial>(R.id.abus_switch)
        val iconView = requireChild<AppCompatImageView>(R.id.abus_switch_icon)
        val labelView = requireChild<AppCompatTextView>(R.id.abus_switch_label)
        binding = WidgetAbusSwitchBinding(this, switchView, iconView, labelView)

        // The ids from the layout are replaced only after the lookups above, giving each instance
        // unique ids for the ConstraintSet. After this, R.id lookups no longer find these views.
        binding.abusSwitchLabel.id = View.generateViewId()
        binding.abusSwitch.id = View.generateViewId()
        binding.abusSwitchIcon.id = View.generateViewId()

        // For example, 36 dp at a density of 2.0 gives 72 px; toInt() drops any fraction.
        fun convertDpToPx(dp: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

        ConstraintSet().apply {
            connect(binding.abusSwitchLabel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(binding.abusSwitchLabel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            // Leaves a 36 dp gap between the label and the switch.
            connect(binding.abusSwitchLabel.id, ConstraintSet.END, binding.abusSwitch.id, ConstraintSet.START, convertDpToPx(36))
            connect(binding.abusSwitchLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constrainWidth(binding.abusSwitchLabel.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(binding.abusSwitchLabel.id, context.resources.getDimensionPixelSize(R.dimen.input_height))
            // Keeps the wrapped width inside its constraints, so a long label wraps instead of
            // running under the switch.
            constrainedWidth(binding.abusSwitchLabel.id, true)

            connect(binding.abusSwitch.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(binding.abusSwitch.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(binding.abusSwitch.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(binding.abusSwitch.id, ConstraintSet.START, binding.abusSwitchLabel.id, ConstraintSet.END)
            constrainWidth(binding.abusSwitch.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(binding.abusSwitch.id, ConstraintSet.WRAP_CONTENT)

            connect(binding.abusSwitchIcon.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(binding.abusSwitchIcon.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            // The icon sits right after the label and stays GONE until setOnIconClick gets a
            // listener.
            connect(binding.abusSwitchIcon.id, ConstraintSet.START, binding.abusSwitchLabel.id, ConstraintSet.END)
            constrainWidth(binding.abusSwitchIcon.id, convertDpToPx(36))
            constrainHeight(binding.abusSwitchIcon.id, convertDpToPx(36))
            setVisibility(binding.abusSwitchIcon.id, View.GONE)

            // Horizontal chain of label and switch
            val referenceIds = intArrayOf(binding.abusSwitchLabel.id, binding.abusSwitch.id)
            // The chain style is set on the head of the chain, which is the label.
            setHorizontalChainStyle(referenceIds[0], ConstraintSet.CHAIN_SPREAD_INSIDE)
            connect(referenceIds[0], ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, -1)
            for (i in 1 until referenceIds.size) {
                connect(referenceIds[i], ConstraintSet.LEFT, referenceIds[i - 1], ConstraintSet.RIGHT, -1)
                connect(referenceIds[i - 1], ConstraintSet.RIGHT, referenceIds[i], ConstraintSet.LEFT, -1)
            }
            connect(referenceIds[referenceIds.size - 1], ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, -1)

            applyTo(this@AbusSwitch)
        }.let { constraintSet ->
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            clipToPadding = false

            // Attributes missing from the XML and the theme come from the AbusSwitch style passed
            // as the default.
            context.theme.obtainStyledAttributes(attrs, R.styleable.AbusSwitch, DEFAULT_FLAGS, R.style.AbusSwitch).run {
                try {
                    binding.abusSwitchLabel.text = getString(1)

                    binding.abusSwitchLabel.setTextColor(getColorStateList(0))
                } finally {
                    recycle()
                }
            }

            // Touches on the label are passed to the switch, so tapping the text toggles it; the
            // switch's return value decides whether the event is consumed.
            binding.abusSwitchLabel.setOnTouchListener { _, event -> binding.abusSwitch.onTouchEvent(event) }

            setPadding(
                resources.getDimensionPixelSize(R.dimen.screen_start_padding),
                0,
                resources.getDimensionPixelSize(R.dimen.screen_end_half_padding),
                0
            )
        }
    }

    fun setChecked(value: Boolean) = binding.abusSwitch.setChecked(value)

    /**
     * The setter is renamed because setChecked already exists with the same JVM signature; reading
     * goes straight to the switch.
     */
    @set:JvmName("assignChecked")
    var isChecked: Boolean
        get() = binding.abusSwitch.isChecked
        set(value) = setChecked(value)

    /**
     * Detaches the listener so this change is not reported, then attaches a fresh wrapper of the
     * stored callback, or none if the callback is null.
     */
    fun setCheckedNoListeners(value: Boolean) = binding.abusSwitch.run {
        setOnCheckedChangeListener(null)
        setChecked(value)
        setOnCheckedChangeListener(checkedChangeListener?.let { listener -> CompoundButton.OnCheckedChangeListener { view, checked -> listener(view, checked) } })
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.abusSwitch.isEnabled = enabled
        binding.abusSwitchLabel.isEnabled = enabled
    }

    /**
     * Stores the callback before wrapping it, so setCheckedNoListeners can reinstall it later.
     */
    fun setOnCheckedChangeListener(listener: ((View, Boolean) -> Unit)?) {
        checkedChangeListener = listener
        binding.abusSwitch.setOnCheckedChangeListener(listener?.let { l -> CompoundButton.OnCheckedChangeListener { view, checked -> l(view, checked) } })
    }

    /**
     * Passing null hides the icon and removes its click listener; a non-null listener shows the
     * icon.
     */
    fun setOnIconClick(onClickListener: ((View) -> Unit)?) {
        binding.abusSwitchIcon.apply {
            isVisible = onClickListener != null
            setOnClickListener(onClickListener?.let { listener -> View.OnClickListener { listener(it) } })
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
