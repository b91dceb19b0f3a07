/*
 * Inflates a layout holding an accent line, a headline, an optional icon and a stripe, and
 * configures them from XML attributes in init. The headline auto-sizes from its text appearance
 * and gets a one- or two-line limit from its text. Every text change recomputes the stripe's
 * padding from the texts' baselines. When asked to animate on attach, it waits for a sized layout,
 * offsets the parts by the header's size and slides them back; headline changes can fade out, swap
 * the text and slide back in.
 */
package de.bravenex.styles.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.textview.MaterialTextView

import androidx.viewbinding.ViewBindings

import com.bravenex.wapploxx.cyvazo.databinding.WidgetHeaderBinding

class AbusHeader(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Renames the property setter on the JVM so it does not clash with setOnIconClick below, which
     * has the same signature.
     */
    @set:JvmName("assignOnIconClick")
    var onIconClick: (() -> Unit)? = null

    fun setOnIconClick(listener: (() -> Unit)?) {
        onIconClick = listener
    }

    private var headlineAllCaps: Boolean = true
    private var accentAllCaps: Boolean = true

    private val binding: WidgetHeaderBinding

    @StyleRes private var accentStyle: Int = R.style.AbusHeaderAccentH2

    @StyleRes private var headlineStyle: Int = R.style.AbusHeaderHeadlineH2

    /**
     * Slide-in time in milliseconds; the headline's re-entry uses half of it.
     */
    val animationDuration = 1000L
    /**
     * motionInterpolator drives the slides in, and accelerateInterpolator drives the headline's
     * fade-out.
     */
    private val motionInterpolator = FastOutSlowInInterpolator()
    private val accelerateInterpolator = AccelerateDecelerateInterpolator()
    private var animateOnAttach = false


    init {
        clipChildren = true
        clipToPadding = true

        // inflate layout
        val view = LayoutInflater.from(context).inflate(R.layout.widget_header, this, false)
        addView(view)
        // Looks up each child by id in turn. missingId holds the id being checked, so the
        // exception names the first view not found.
        binding = run {
            var missingId = R.id.header_accent
            val headerAccent: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.header_accent)
            if (headerAccent != null) {
                missingId = R.id.header_headline
                val headerHeadline: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.header_headline)
                if (headerHeadline != null) {
                    missingId = R.id.header_icon
                    val headerIcon: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.header_icon)
                    if (headerIcon != null) {
                        val root = view as ConstraintLayout
                        val headerStripe: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.header_stripe)
                        if (headerStripe != null) {
                            return@run WidgetHeaderBinding(root, headerAccent, headerHeadline, headerIcon, root, headerStripe)
                        }
                        missingId = R.id.header_stripe
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }


        // attribute indices of R.styleable.AbusHeader
        context.theme.obtainStyledAttributes(attrs, R.styleable.AbusHeader, 0, 0).apply {
            // Indices as used here: 0 accent text, 1 accent style, 2 headline caps, 3 accent caps,
            // 4 animate on attach, 5 animate headline, 6 headline text, 7 headline style, 8 icon,
            // 9 stripe visible.
            headlineAllCaps = getBoolean(2, true)
            accentAllCaps = getBoolean(3, true)
            accentStyle = getResourceId(1, R.style.AbusHeaderAccentH2)
            headlineStyle = getResourceId(7, R.style.AbusHeaderHeadlineH2)

            binding.headerHeadline.apply {
                isAllCaps = headlineAllCaps
                // The style is applied first so that textSize below reads the style's size.
                setTextAppearance(headlineStyle)
                // Converts the style's pixel size to sp. Auto-size then ranges from 57% of it up
                // to all of it in 4sp steps; for example, 40sp gives 22sp to 40sp.
                val sizeInSp = textSize / resources.displayMetrics.scaledDensity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    setAutoSizeTextTypeUniformWithConfiguration((sizeInSp * 0.57).toInt(), sizeInSp.toInt(), 4, TypedValue.COMPLEX_UNIT_SP)
                } else {
                    setAutoSizeTextTypeUniformWithConfiguration((sizeInSp * 0.57).toInt(), sizeInSp.toInt(), 4, TypedValue.COMPLEX_UNIT_SP)
                }
            }
            // Text is set after the style so the baseline padding computed in setHeadlineText uses
            // the final font metrics. setAccentText below recomputes that padding once the
            // accent's visibility is known.
            setHeadlineText(getString(6))

            binding.headerAccent.apply {
                isAllCaps = accentAllCaps
                setTextAppearance(accentStyle)
            }
            setAccentText(getString(0))

            val stripeVisible = getBoolean(9, true)
            binding.headerStripe.visibility = if (stripeVisible) View.VISIBLE else View.INVISIBLE
            // The lambda reads onIconClick at click time, so a listener assigned later still takes
            // effect.
            binding.headerIcon.setOnClickListener { onIconClick?.invoke() }
            getDrawable(8)?.let {
                binding.headerIcon.setImageDrawable(it)
                binding.headerIcon.visibility = View.VISIBLE
            } ?: kotlin.run {
                binding.headerIcon.visibility = View.GONE
            }

            val animateHeadline = getBoolean(5, true)
            animateOnAttach = getBoolean(4, false)

            // The offsets use the header's width and height, so they are applied only once a
            // layout has given it a size; otherwise the same setup waits for the next layout.
            if (isLaidOut && !isLayoutRequested) {
                binding.headerHeadline.setPadding(0, 0, 0, 1)
                if (animateOnAttach && !isInEditMode) {
                    // The stripe starts one header height up, and both texts start one header
                    // width to the left, outside the header's bounds.
                    binding.headerStripe.translationY = -height.toFloat()
                    binding.headerAccent.translationX = -width.toFloat()
                    binding.headerHeadline.translationX = -width.toFloat()
                    post { animateInOnAttach(animateHeadline) }
                    // When the headline animates on its own, it is left to animateHeadlineIn,
                    // which sets its own start offset.
                    if (animateHeadline) {
                        post(this@AbusHeader::animateHeadlineIn)
                    }
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so this setup runs on the first
                        // layout only.
                        removeOnLayoutChangeListener(this)
                        if (animateOnAttach && !isInEditMode) {
                            binding.headerStripe.translationY = -height.toFloat()
                            binding.headerAccent.translationX = -width.toFloat()
                            binding.headerHeadline.translationX = -width.toFloat()
                            post { animateInOnAttach(animateHeadline) }
                            if (animateHeadline) {
                                post(this@AbusHeader::animateHeadlineIn)
                            }
                        }
                    }
                })
            }
            recycle()
        }
    }

    private fun setHeadlineText(text: String?) {
        // Newlines become spaces. Text containing a space may wrap to two lines, while a single
        // word stays on one; for example, "Front door" gets two lines and "Settings" gets one.
        val charSequence = text?.replace("\n", " ")
        setSingleLine(charSequence?.contains(" ") != true)
        binding.headerHeadline.apply {
            // Only null hides the headline; an empty string keeps it visible.
            visibility = if (text == null) GONE else VISIBLE
            setText(charSequence)
        }
        updateBaselinePadding()
    }

    private fun setSingleLine(singleLine: Boolean) {
        if (singleLine) {
            binding.headerHeadline.maxLines = 1
        } else {
            binding.headerHeadline.maxLines = 2
        }
    }

    fun setHeadlineTextAnimated(text: String?, animate: Boolean) {
        if (animate) {
            // Distance is the negative headline width. The headline moves left by half its width
            // while fading out over 300 ms, and the text is swapped only in the end action.
            val distance = -binding.headerHeadline.width.toFloat()
            binding.headerHeadline.animate()
                .translationXBy(distance / 2)
                .alpha(0f)
                .setInterpolator(accelerateInterpolator)
                .setDuration(300L)
                .withEndAction { animateHeadlineIn(this@AbusHeader, text, binding, distance) }
                .start()
        } else {
            setHeadlineText(text)
        }
    }

    private fun animateHeadlineIn() {
        val distance = -binding.headerHeadline.width.toFloat()
        animateHeadlineIn(this@AbusHeader, headlineText, binding, distance)
    }

    private fun animateInOnAttach(animateHeadline: Boolean) {
        binding.headerStripe.animate().translationY(0f).setDuration(animationDuration).setInterpolator(motionInterpolator).start()
        binding.headerAccent.animate().translationX(0f).setDuration(animationDuration).setInterpolator(motionInterpolator).start()
        // When the headline has its own animation, animateHeadlineIn moves it instead.
        if (!animateHeadline) {
            binding.headerHeadline.animate().translationX(0f).setDuration(animationDuration).setInterpolator(motionInterpolator).start()
        }
    }

    private fun updateBaselinePadding() {
        // Top padding is the space above the first baseline of the upper visible text, and bottom
        // padding is the space below the last baseline of the lower visible text, so the stripe's
        // insets follow the texts.
        val aboveBaseline = (if (binding.headerAccent.visibility == VISIBLE) binding.headerAccent else binding.headerHeadline)
            .firstBaselineToTopHeight
        val belowBaseline = (if (binding.headerHeadline.visibility == VISIBLE) binding.headerHeadline else binding.headerAccent)
            .lastBaselineToBottomHeight
        binding.headerStripe.setPadding(0, aboveBaseline, 0, belowBaseline)
    }

    /**
     * Returns the stored text with newlines already replaced. All-caps is a display transformation
     * and is not reflected here.
     */
    val headlineText: String
        get() = binding.headerHeadline.text.toString()

    fun setAccentText(text: String?) {
        binding.headerAccent.text = text
        // As with the headline, only null hides the accent, and the stripe padding is recomputed
        // for the new visibility.
        binding.headerAccent.visibility = if (text == null) GONE else VISIBLE
        updateBaselinePadding()
    }

    fun setAccentText(@StringRes resId: Int) {
        setAccentText(resources.getString(resId))
    }

    fun setIconVisibility(visible: Boolean) {
        binding.headerIcon.visibility = if (visible) VISIBLE else GONE
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Sets the text and places the headline half its width to the right, since distance is
         * negative. It then slides to 0 while fading to full alpha over half of animationDuration;
         * for example, width 300 starts at 150 and runs 500 ms.
         */
        fun animateHeadlineIn(
            header: AbusHeader,
            text: String?,
            binding: WidgetHeaderBinding,
            distance: Float
        ) {
            header.setHeadlineText(text)
            binding.headerHeadline.translationX = -distance / 2
            binding.headerHeadline.animate()
                .translationX(DEFAULT_INDEX.toFloat())
                .setDuration(header.animationDuration / 2)
                .alpha(1f)
                .setInterpolator(header.motionInterpolator)
                .start()
        }
    }
}
