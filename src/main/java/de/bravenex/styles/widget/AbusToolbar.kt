/*
 * Builds a toolbar by inflating a layout into this FrameLayout, checking that its back, end icon,
 * logo and title children exist, and setting them up from styled attributes once, during
 * construction. Clicks on the back view and the end icon call two lambda properties. The lambdas
 * are read when the click happens, so listeners set after construction still take effect. After
 * construction, the public setters change the title, logo, end icon and enabled state through the
 * stored binding.
 */
package de.bravenex.styles.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.databinding.WidgetAbusToolbarBinding
import com.bravenex.wapploxx.cyvazo.R
import androidx.viewbinding.ViewBindings

/**
 * Custom toolbar with a back button, a title, a logo and an end icon.
 *
 * @param context Context used to inflate and style the toolbar.
 * @param attributeSet set with the custom AbusToolbar style attributes.
 */
class AbusToolbar(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet, NO_FLAGS) {

    /**
     * Replaceable callback, which decides what will happen on a back navigation touch.
     */
    @set:JvmName("assignOnBackListener")
    var onBackListener: () -> Unit = {}

    /**
     * Kotlin would give the property setter this same JVM signature, so the setter is renamed with
     * JvmName to avoid the clash.
     */
    fun setOnBackListener(listener: () -> Unit) {
        onBackListener = listener
    }

    /**
     * Replaceable callback, which decides what will happen on a touch of the toolbars end icon / button.
     */
    @set:JvmName("assignOnEndIconListener")
    var onEndIconListener: () -> Unit = {}

    fun setOnEndIconListener(listener: () -> Unit) {
        onEndIconListener = listener
    }

    /**
     * Assigned once in init, only after all four children have been found; every later method
     * reaches the views through it.
     */
    private val binding: WidgetAbusToolbarBinding

    /**
     * Returns the end icon view whatever image it shows, including the check icon.
     */
    val close: View
        get() = binding.toolbarEndIcon
    val title: View
        get() = binding.toolbarTitle

    init {
        //region setup view and initialize and cache necessary view resources
        val mToolbarView = LayoutInflater.from(context).inflate(R.layout.widget_abus_toolbar, this, false)
        addView(mToolbarView)

        // The casts are nullable, so a missing ID gives null and is handled below, while a view of
        // the wrong type would throw ClassCastException.
        val toolbarBack = (ViewBindings.findChildViewById<View>(mToolbarView, R.id.toolbar_back) as AppCompatTextView?)
        val toolbarEndIcon = (ViewBindings.findChildViewById<View>(mToolbarView, R.id.toolbar_end_icon) as AppCompatImageView?)
        val toolbarLogo = (ViewBindings.findChildViewById<View>(mToolbarView, R.id.toolbar_logo) as AppCompatImageView?)
        val toolbarTitle = (ViewBindings.findChildViewById<View>(mToolbarView, R.id.toolbar_title) as AppCompatTextView?)

        // Only the first missing view, checked in the order back, end icon, logo, title, is named
        // in the exception.
        if (toolbarBack == null || toolbarEndIcon == null || toolbarLogo == null || toolbarTitle == null) {
            val missingId: Int = when {
                toolbarBack == null -> R.id.toolbar_back
                toolbarEndIcon == null -> R.id.toolbar_end_icon
                toolbarLogo == null -> R.id.toolbar_logo
                else -> R.id.toolbar_title
            }

            val missingResourceName = mToolbarView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingResourceName")
        }

        binding = WidgetAbusToolbarBinding(
            mToolbarView as ConstraintLayout,
            toolbarBack,
            toolbarEndIcon,
            toolbarLogo,
            toolbarTitle
        )

        // The lambdas read the properties at click time rather than capturing the listeners that
        // exist now.
        toolbarBack.setOnClickListener { onBackListener() }
        toolbarEndIcon.setOnClickListener { onEndIconListener() }
        //endregion

        //region setup custom styles and values also for default setup!
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.AbusToolbar, NO_FLAGS, NO_FLAGS)

        // The numbers are indices into R.styleable.AbusToolbar; title all-caps defaults to true.
        typedArray.getBoolean(0, true).run(toolbarTitle::setAllCaps)
        val showBackButton = typedArray.getBoolean(5, true)
        // If the flag is true, the back view shows the back string; if false, the text is null and
        // the view shows only its drawable.
        val backButtonText = typedArray.getBoolean(6, false)
            .takeIf { it }?.run { resources.getString(R.string.back) }
        val showCloseButton = typedArray.getBoolean(8, false)
        val showCheckButton = typedArray.getBoolean(7, false)

        toolbarBack.visibility = if (showBackButton) VISIBLE else GONE
        toolbarBack.text = backButtonText

        // The end icon is shown if either the close flag or the check flag is set.
        toolbarEndIcon.visibility = if (showCloseButton || showCheckButton) VISIBLE else GONE

        typedArray.getDrawable(1)?.apply {
            toolbarBack.setCompoundDrawablesRelativeWithIntrinsicBounds(this, null, null, null)
        }

        // try to load the end icon from the styled drawables, otherwise from the close / check flags
        val endIconDrawable = typedArray.getDrawable(3)
        val endIconDrawableDeprecated = typedArray.getDrawable(2)

        when {
            endIconDrawable != null -> toolbarEndIcon.setImageDrawable(endIconDrawable)
            endIconDrawableDeprecated != null -> toolbarEndIcon.setImageDrawable(endIconDrawableDeprecated)
            showCloseButton -> toolbarEndIcon.setImageResource(R.drawable.ic_cross)
            showCheckButton -> toolbarEndIcon.setImageResource(R.drawable.check)
            else -> toolbarEndIcon.setImageResource(NO_FLAGS)
        }

        // -1 means the attribute is absent. When it is present, the same color tints both the back
        // drawable and the end icon.
        val backButtonTintColor = typedArray.getResourceId(4, -1)
        if (backButtonTintColor != -1) {
            toolbarBack.compoundDrawableTintList = context.getColorStateList(backButtonTintColor)
            toolbarEndIcon.imageTintList = context.getColorStateList(backButtonTintColor)
        }

        toolbarLogo.visibility = if (typedArray.getBoolean(9, false)) VISIBLE else GONE
        // Newlines become spaces, so "A\nB" shows as "A B"; a missing attribute gives null, which
        // hides the title.
        setToolbarTitle(typedArray.getString(10)?.replace("\n", " "))

        // Must follow the last typedArray read, because the array must not be used after it is
        // recycled.
        typedArray.recycle()

        //endregion
    }

    /**
     * Only null hides the title; an empty string keeps it visible.
     */
    fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.visibility = if (title == null) GONE else VISIBLE
        binding.toolbarTitle.text = title
    }

    /**
     * Makes the logo visible even if the style attribute at index 9 hid it.
     */
    fun setToolbarLogo(@DrawableRes resource: Int) {
        binding.toolbarLogo.visibility = VISIBLE
        binding.toolbarLogo.setImageResource(resource)
    }

    fun setEndIcon(@DrawableRes resource: Int) {
        binding.toolbarEndIcon.setImageResource(resource)
    }

    @set:JvmName("assignCheckButtonEnabled")
    var checkButtonEnabled: Boolean
        get() = binding.toolbarEndIcon.isEnabled
        set(value) = setCheckButtonEnabled(value)

    /**
     * Each call replaces the end icon tint, including any tint set from the attribute at index 4:
     * deep gray when enabled, gray when disabled.
     */
    fun setCheckButtonEnabled(enabled: Boolean) {
        when {
            enabled -> {
                binding.toolbarEndIcon.isEnabled = true
                binding.toolbarEndIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.abus_deep_gray)
            }

            else -> {
                binding.toolbarEndIcon.isEnabled = false
                binding.toolbarEndIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.abus_gray)
            }
        }
    }

    companion object {
        /**
         * Zero is used as the default style attribute, the default style resource and the cleared
         * end icon resource.
         */
        const val NO_FLAGS = 0
    }
}
