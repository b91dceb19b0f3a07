/*
 * Shows the state of one or two alarm systems as a FrameLayout with a progress bar, an error
 * panel, a single tile or a left and right pair of tiles. Callers drive it through setState. It
 * first compares a new Connected list with the old one to play shake and scale animations on
 * changed tiles, then stores the state and switches which holders are visible inside a 200 ms
 * AutoTransition. toDisplayState folds each AlarmStatus into a DisplayState, which picks the
 * armed, disarmed, loading or unknown look in the set and show methods. The progress ValueAnimator
 * is shared state: setState, the attach and detach hooks and its own end listener all read it, so
 * it loops only while the stored state is Loading.
 */
package com.bravenex.wapploxx.cyvazo.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.AlarmSystemStatus
import com.garlenor.cyvazo.api.alarmsystem.AlarmStatus
import androidx.transition.AutoTransition
import com.bravenex.wapploxx.cyvazo.databinding.SecurityStatusBinding

/**
 * The layout is inflated in the binding initialiser during construction, so its views exist before
 * the first setState call; the super call passes 0 as the default style attribute.
 */
class DeviceStatusView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {

    // <editor-fold desc="Enums">

    enum class DisplayState {
        /**
         * ARMED and DISARMED show the plain closed or open lock look. The loading variants keep
         * the same colours but show a looping loading icon, and the tile cannot be clicked.
         */
        ARMED, DISARMED,
        ARMED_LOADING, DISARMED_LOADING,
        /**
         * UNKNOWN greys out a tile, or, with a single system, replaces the tile with a centred
         * text.
         */
        UNKNOWN;

    }

    // </editor-fold>

    // <editor-fold desc="Data Classes">

    sealed class DeviceState {
        /**
         * A single shared instance, so Loading can be tested with is or ==; it is also the stored
         * state before any setState call.
         */
        object Loading : DeviceState()
        class Connected(val alarmSystems: List<AlarmSystemStatus>) : DeviceState() {

            /**
             * Two Connected states are equal when their lists are equal element by element, which
             * relies on the equality of AlarmSystemStatus.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Connected) return false

                if (alarmSystems != other.alarmSystems) return false

                return true
            }

            /**
             * Built from the list alone, matching equals, so equal states hash alike.
             */
            override fun hashCode(): Int {
                return alarmSystems.hashCode()
            }

            override fun toString(): String {
                return "Connected(alarmSystems=$alarmSystems)"
            }

        }

        /**
         * setState replaces a null reason with a default connection-failure text. canRetry decides
         * whether the error panel is clickable and whether it gets the extra bold text.
         */
        class FailedToConnect(val reason: String?, val canRetry: Boolean) : DeviceState() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FailedToConnect) return false

                if (reason != other.reason) return false
                if (canRetry != other.canRetry) return false

                return true
            }

            override fun hashCode(): Int {
                // Worked example: a null reason with canRetry true gives 0 * 31 + 1 = 1.
                var result = reason?.hashCode() ?: 0
                result = 31 * result + if (canRetry) 1 else 0
                return result
            }

            override fun toString(): String {
                return "FailedToConnect(reason=$reason, canRetry=$canRetry)"
            }

        }
    }

    // </editor-fold>

    // <editor-fold desc="Properties">

    var onDeviceStatusClicked: ((alarmSystem: AlarmSystemStatus) -> Unit)? = null

    // Shared by every setState call; 200 ms is how long visibility and layout changes take to
    // animate.
    private val transition = AutoTransition().apply {
        duration = 200
    }

    // Non-null only from the moment a Loading state creates it until the view leaves Loading. It
    // is also cleared for a moment during detach so that its end listener does not restart it.
    var animator: ValueAnimator? = null
    // Holds the last state passed to setState; the diff in setState reads it as the previous state
    // before replacing it.
    private var state: DeviceState = DeviceState.Loading

    // Inflated with attach set to true, so the layout becomes this FrameLayout's child.
    val binding = SecurityStatusBinding.inflate(LayoutInflater.from(context), this, true)

    // Reads the stored state, which changes only through setState, so a read always matches what
    // is drawn.
    fun getState(): DeviceState = state

    // </editor-fold>

    // <editor-fold desc="Getters">

    fun toDisplayState(status: AlarmStatus): DisplayState {
        // The when has no else branch, so it must name every AlarmStatus value; a new value will
        // not compile until it is mapped here.
        return when (status) {
            AlarmStatus.Armed, AlarmStatus.Arming, AlarmStatus.HomeArmed, AlarmStatus.Alarm -> DisplayState.ARMED
            AlarmStatus.Disarmed, AlarmStatus.Disarming, AlarmStatus.Intrusion, AlarmStatus.Defect -> DisplayState.DISARMED
            AlarmStatus.Unknown -> DisplayState.UNKNOWN
            // Connecting uses the armed look with a loading icon, and Disconnecting uses the
            // disarmed look with one.
            AlarmStatus.Connecting -> DisplayState.ARMED_LOADING
            AlarmStatus.Disconnecting -> DisplayState.DISARMED_LOADING
            // An alarm that is still set, and the armed variants, show as armed; the states from
            // which the system can be armed show as disarmed; errors and unknown set-ups as unknown.
            AlarmStatus.ForcedDisarmAllowed, AlarmStatus.ErrorDisarming, AlarmStatus.PartiallyArmed,
            AlarmStatus.Triggered, AlarmStatus.ExtendedArmActiveDisturbance, AlarmStatus.PartiallyArmActiveDisturbance,
            AlarmStatus.PartiallyArmExtendedActiveDisturbance -> DisplayState.ARMED
            AlarmStatus.ReadyToArm, AlarmStatus.ErrorArming, AlarmStatus.Standby, AlarmStatus.ExtendedArmActive,
            AlarmStatus.PartiallyArmActive, AlarmStatus.PartiallyArmExtendedActive -> DisplayState.DISARMED
            AlarmStatus.Unconfigured, AlarmStatus.Error, AlarmStatus.ConfiguredDisconnected -> DisplayState.UNKNOWN
        }
    }

    // Returns a new builder holding either the armed text or the ready text; callers assign it
    // straight to a TextView, which accepts any CharSequence.
    fun buildStatusText(isArmed: Boolean): StringBuilder {
        return if (isArmed) {
            StringBuilder(resources.getString(R.string.central_state_armed))
        } else {
            StringBuilder(resources.getString(R.string.central_state_ready))
        }
    }

    // </editor-fold>

    // <editor-fold desc="Functions">

    fun setState(newState: DeviceState) {

        // An empty Connected list hides the whole view; any other state makes it visible again.
        this.isVisible = !(newState is DeviceState.Connected && newState.alarmSystems.isEmpty())

        // Tile animations run only between two Connected states, since only then is there an old
        // list to compare with; Loading or an error on either side skips them.
        if (this.state is DeviceState.Connected && newState is DeviceState.Connected) {
            // Animate the systems that became armed or disarmed, or that are new
            newState.alarmSystems
                .filter { new ->
                    val previous = (this.state as DeviceState.Connected).alarmSystems.find { it.id == new.id }
                    // A system counts only if it changed to exactly Armed or exactly Disarmed, or
                    // if its id is missing from the old list. Example: old [A Disarmed, B Armed]
                    // and new [A Armed, B Armed] keep only A, while a change from Arming to
                    // HomeArmed is not animated.
                    new.status == AlarmStatus.Armed && previous?.status != AlarmStatus.Armed ||
                            new.status == AlarmStatus.Disarmed && previous?.status != AlarmStatus.Disarmed ||
                            previous == null
                }
                .forEach {
                // The old list's first entry was drawn on the left tile. Matching it by id sends
                // the animation to the left views, and any other system goes to the right ones.
                val previous = ((this.state as DeviceState.Connected).alarmSystems.firstOrNull())

                val binding = this.binding
                // The tile is chosen by the old list's size: more than one system means the pair
                // layout was showing; otherwise the single tile was.
                when {
                    (this.state as DeviceState.Connected).alarmSystems.size > 1 -> {
                        when  {
                            previous?.id == it.id -> {
                                // The icon shakes while the name and status text scale; each call
                                // loads a fresh animation from the resources.
                                binding.statusIconLeft.startAnimation(AnimationUtils.loadAnimation(context,
                                    R.anim.shake_rotate));binding.nameTextLeft.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_overshoot))
                                binding.statusTextLeft.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_overshoot))

                            }
                            else -> {
                                binding.statusIconRight.startAnimation(AnimationUtils.loadAnimation(context,
                                    R.anim.shake_rotate))
                                binding.nameTextRight.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_overshoot))
                                binding.statusTextRight.startAnimation(AnimationUtils.loadAnimation(context,
                                    R.anim.scale_overshoot))
                            }
                        }
                    }
                    else -> {
                        // Only the icon and status text of the single tile are animated.
                        binding.statusIconSingle.startAnimation(AnimationUtils.loadAnimation(context,
                            R.anim.shake_rotate));binding.statusTextSingle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_overshoot))

                    }
                }

            }
        }

        // Stored only after the diff above, because the diff reads this.state as the old list.
        // Storing it first would compare the new list with itself and find only unchanged systems.
        // The animator's end listener also reads this value.
        this.state = newState

        // Called before any visibility change below, so the transition records the current layout
        // and animates to the new one.
        TransitionManager.beginDelayedTransition(this, transition)
        // Resets the centred gravity that the single-system UNKNOWN case sets, so the error text
        // starts at the left again.
        binding.infoText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        if (newState is DeviceState.Loading) {
            // Repeated Loading calls reuse the running animator instead of stacking new ones.
            if (animator == null) {
                // Sweeps the progress bar from 0 to 100 over 3000 ms and starts again at the end
                // for as long as loading lasts.
                animator = ValueAnimator.ofInt(0, 100).apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { binding.progressBar.progress = it.animatedValue as Int }
                    addListener(object : AnimatorListenerAdapter() {
                        // A cancel also ends the animation. The restart is skipped then, because
                        // setState has already stored a non-Loading state or detach has cleared
                        // the field so the identity check fails.
                        override fun onAnimationEnd(animation: Animator) {
                            // Keep the loading progress running while still loading
                            if (state is DeviceState.Loading && this@DeviceStatusView.animator === animation) {
                                animation.start()
                            }
                        }
                    })
                    duration = 3000
                    start()
                }
            }
            // Only the loading holder stays visible; the loaded tiles and the error panel are
            // hidden.
            binding.loadingHolder.isVisible = true
            binding.loadedHolder.isVisible = false
            binding.infoHolder.isVisible = false
        } else if (newState is DeviceState.FailedToConnect) {
            // Stops the loop; the listener sees that the stored state is no longer Loading and
            // does not restart it.
            animator?.cancel()
            animator = null

            val binding = this.binding
            binding.infoHolder.isVisible = true
            binding.infoIcon.isVisible = true
            binding.loadedHolder.isVisible = false
            binding.loadingHolder.isVisible = false
            // A click on the panel is forwarded through performClick to this view's own click
            // handling; it only fires when canRetry has made the panel clickable.
            binding.infoHolder.setOnClickListener { performClick() }
            binding.infoHolder.isClickable = newState.canRetry
            binding.infoHolder.setBackgroundResource(R.drawable.security_error_background)

            val text = SpannableStringBuilder()
            // A null reason falls back to the default connection-failure text.
            text.append(newState.reason ?: resources.getString(R.string.logs_msg_conn_fail))
            if (newState.canRetry) {
                text.append(" ")
                // Arguments run left to right, so the start is read before the append and the end
                // after it, and the bold span covers exactly the appended text. Example: a
                // 10-character reason plus the space gives start 11 and end 11 plus the length of
                // the bold text.
                text.setSpan(StyleSpan(Typeface.BOLD), text.length, text.append(resources.getString(R.string.central_state_err_bold)).length, 17)
            }
            // Copies the builder into a fixed spanned text before it is shown.
            val reasonText = SpannedString(text)
            binding.infoText.apply {
                isVisible = true
                setText(reasonText)
                setTextColor(ContextCompat.getColor(context, R.color.abus_white))
            }
        } else if (newState is DeviceState.Connected) {
            animator?.cancel()
            animator = null

            binding.loadingHolder.isVisible = false
            binding.loadedHolder.isVisible = true

            // Only one or two systems pick a layout here. Any other count leaves the holders as
            // set just above, and an empty list has already hidden the view.
            when (newState.alarmSystems.size) {
                1 -> {
                    setSingleSystem(newState.alarmSystems.first())
                }
                2 -> {
                    // Hides the error panel and the single tile, then fills the left tile from the
                    // first system and the right tile from the last.
                    binding.infoHolder.isVisible = false
                    binding.loadedSingleHolder.isVisible = false
                    binding.loadedDoubleBothHolder.isVisible = true

                    setLeftSystem(newState.alarmSystems.first())
                    setRightSystem(newState.alarmSystems.last())
                }
            }
        }
    }

    // </editor-fold>

    private fun setLeftSystem(alarmSystem: AlarmSystemStatus) {
        val binding = this.binding
        // The name is set before the branch because every display state shows it; only its colour
        // differs per branch.
        binding.nameTextLeft.text = alarmSystem.alarmSystem

        when (toDisplayState(alarmSystem.status)) {
            DisplayState.ARMED -> showLeftArmed(alarmSystem)
            DisplayState.DISARMED -> showLeftDisarmed(alarmSystem)
            DisplayState.ARMED_LOADING -> showLeftArmed(alarmSystem, true)
            DisplayState.DISARMED_LOADING -> showLeftDisarmed(alarmSystem, true)
            DisplayState.UNKNOWN -> {
                // Unknown tile: white background, not clickable, no icon, and grey name and status
                // text.
                binding.loadedLeftHolder.apply {
                    setBackgroundResource(R.drawable.rounded_corner_ripple_4dp)
                    backgroundTintList = ContextCompat.getColorStateList(context, R.color.abus_white)
                    isClickable = false
                }
                binding.statusIconLeft.apply {
                    isVisible = false
                }
                binding.statusTextLeft.apply {
                    text = resources.getString(R.string.central_state_unknown)
                    setTextColor(ContextCompat.getColor(context, R.color.abus_gray))
                }
                binding.nameTextLeft.setTextColor(ContextCompat.getColor(context, R.color.abus_gray))
            }
        }
    }

    // Disarmed look: white tile with deep grey icon and text. While loading, the tile cannot be
    // clicked, and the icon plays the loading animation untinted instead of showing the open lock.
    // The click listener is replaced on every call, so it always reports the system drawn now.
    fun showLeftDisarmed(alarmSystem: AlarmSystemStatus, isLoading: Boolean = false) {
        val binding = this.binding
        binding.loadedLeftHolder.apply {
            setOnClickListener { onDeviceStatusClicked?.invoke(alarmSystem) }
            isClickable = !isLoading
            setBackgroundResource(R.drawable.rounded_corner_ripple_4dp)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.abus_white)
        }
        binding.statusIconLeft.apply {
            if (isLoading) {
                isVisible = true
                setAnimation(R.raw.loading_indicator)
                playAnimation()
                imageTintList = null
            } else {
                isVisible = true
                setImageResource(R.drawable.lock_open)
                imageTintList = ContextCompat.getColorStateList(context, R.color.abus_deep_gray)
            }
        }
        binding.statusTextLeft.apply {
            setTextColor(ContextCompat.getColor(context, R.color.abus_deep_gray))
            text = buildStatusText(false)
        }
        binding.nameTextLeft.setTextColor(ContextCompat.getColor(context, R.color.abus_deep_gray))
    }

    // Same steps as showLeftDisarmed with the colours inverted: a deep grey tile with a white
    // closed lock and white text.
    fun showLeftArmed(alarmSystem: AlarmSystemStatus, isLoading: Boolean = false) {
        val binding = this.binding
        binding.loadedLeftHolder.apply {
            setOnClickListener { onDeviceStatusClicked?.invoke(alarmSystem) }
            isClickable = !isLoading
            setBackgroundResource(R.drawable.rounded_corner_ripple_4dp)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.abus_deep_gray)
        }
        binding.statusIconLeft.apply {
            if (isLoading) {
                isVisible = true
                setAnimation(R.raw.loading_indicator)
                playAnimation()
                imageTintList = null
            } else {
                isVisible = true
                setImageResource(R.drawable.lock_closed)
                imageTintList =ContextCompat.getColorStateList(context, R.color.abus_white)
            }
        }
        binding.statusTextLeft.apply {
            setTextColor(ContextCompat.getColor(context, R.color.abus_white))
            text = buildStatusText(true)
        }
        binding.nameTextLeft.setTextColor(ContextCompat.getColor(context, R.color.abus_white))
    }

    // Same steps as setLeftSystem for the right tile, which the two-system layout fills from the
    // last entry in the list.
    private fun setRightSystem(alarmSystem: AlarmSystemStatus) {
        val binding = this.binding
        binding.nameTextRight.text = alarmSystem.alarmSystem

        when (toDisplayState(alarmSystem.status)) {
            DisplayState.ARMED -> showRightArmed(alarmSystem)
            DisplayState.DISARMED -> showRightDisarmed(alarmSystem)
            DisplayState.ARMED_LOADING -> showRightArmed(alarmSystem, true)
            DisplayState.DISARMED_LOADING -> showRightDisarmed(alarmSystem, true)
            DisplayState.UNKNOWN -> {
                binding.loadedRightHolder.apply {
                    isClickable = false
                    setBackgroundResource(R.drawable.rounded_corner_ripple_4dp)
                    backgroundTintList = ContextCompat.getColorStateList(context, R.color.abus_white)
                }
                binding.statusIconRight.apply {
                    isVisible = false
                }
                binding.statusTextRight.apply {
                    text = resources.getString(R.string.central_state_unknown)
                    setTextColor(ContextCompat.getColor(context, R.color.abus_gray))
                }
                binding.nameTextRight.setTextColor(ContextCompat.getColor(context, R.color.abus_gray))
            }
        }
    }

    // Right-tile copy of showLeftDisarmed, with the same white tile, deep grey colours and loading
    // behaviour.
    fun showRightDisarmed(alarmSystem: AlarmSystemStatus, isLoading: Boolean = false) {
        val binding = this.binding
        binding.loadedRightHolder.apply {
            setOnClickListener { onDeviceStatusClicked?.invoke(alarmSystem) }
            isClickable = !isLoading
            setBackgroundResource(R.drawable.rounded_corner_ripple_4dp)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.abus_white)
        }
        binding.statusIconRight.apply {
            if (isLoading) {
                isVisible = true
                setAnimation(R.raw.loading_indicator)
                playAnimation()
                imageTintList = null
            } else {
                isVisible = true
                setImageResource(R.drawable.lock_open)
                imageTintList =ContextCompat.getColorStateList(context, R.color.abus_deep_gray)
            }
        }
        binding.statusTextRight.apply {
            setTextColor(ContextCompat.getColor(context, R.color.abus_deep_gray))
            text = buildStatusText(false)
        }
        binding.nameTextRight.setTextColor(ContextCompat.getColor(context, R.color.abus_deep_gray))
    }

    // Right-tile copy of showLeftArmed, with the same deep grey tile and white closed lock.
    fun showRightArmed(alarmSystem: AlarmSystemStatus, isLoading: Boolean = false) {
        val binding = this.binding
        binding.loadedRightHolder.apply {
            setOnClickListener { onDeviceStatusClicked?.invoke(alarmSystem) }
            isClickable = !isLoading
            setBackgroundResource(R.drawable.rounded_corner_ripple_4dp)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.abus_deep_gray)
        }
        binding.statusIconRight.apply {
            if (isLoading) {
                isVisible = true
                setAnimation(R.raw.loading_indicator)
                playAnimation()
                imageTintList = null
            } else {
                isVisible = true
                setImageResource(R.drawable.lock_closed)
                imageTintList =ContextCompat.getColorStateList(context, R.color.abus_white)
            }
        }
        binding.statusTextRight.apply {
            setTextColor(ContextCompat.getColor(context, R.color.abus_white))
            text = buildStatusText(true)
        }
        binding.nameTextRight.setTextColor(ContextCompat.getColor(context, R.color.abus_white))
    }

    private fun setSingleSystem(alarmSystem: AlarmSystemStatus) {
        // Hides the pair layout first; the show methods then make the single tile visible.
        val binding = this.binding
        binding.loadedDoubleBothHolder.isVisible = false

        when (toDisplayState(alarmSystem.status)) {
            DisplayState.ARMED -> showSingleArmed(alarmSystem)
            DisplayState.DISARMED -> showSingleDisarmed(alarmSystem)
            DisplayState.ARMED_LOADING -> showSingleArmed(alarmSystem, true)
            DisplayState.DISARMED_LOADING -> showSingleDisarmed(alarmSystem, true)
            DisplayState.UNKNOWN -> {
                // With one system, unknown swaps the whole loaded area for the info panel with
                // centred grey text and no icon; the next setState call resets the gravity.
                binding.infoHolder.apply {
                    isVisible = true
                    binding.loadedHolder.isVisible = false
                    binding.infoIcon.isVisible = false
                    setBackgroundResource(R.color.abus_white)
                }
                binding.infoText.apply {
                    text = resources.getString(R.string.central_state_unknown)
                    setTextColor(ContextCompat.getColor(context, R.color.abus_gray))
                    gravity = Gravity.CENTER
                }
            }
        }
    }

    // Makes the single tile visible and hides the info panel, which undoes an unknown layout left
    // by an earlier call. Its colours match the disarmed left and right tiles.
    fun showSingleDisarmed(alarmSystem: AlarmSystemStatus, isLoading: Boolean = false) {
        val binding = this.binding
        binding.loadedSingleHolder.apply {
            setOnClickListener { onDeviceStatusClicked?.invoke(alarmSystem) }
            isClickable = !isLoading
        }
        binding.infoHolder.isVisible = false
        binding.loadedHolder.isVisible = true
        binding.loadedSingleHolder.apply {
            isVisible = true
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.abus_white)
        }
        binding.statusIconSingle.apply {
            if (isLoading) {
                isVisible = true
                setAnimation(R.raw.loading_indicator)
                playAnimation()
                imageTintList = null
            } else {
                setImageResource(R.drawable.lock_open)
                imageTintList =ContextCompat.getColorStateList(context, R.color.abus_deep_gray)
            }
        }
        binding.statusTextSingle.apply {
            setTextColor(ContextCompat.getColor(context, R.color.abus_deep_gray))
            text = buildStatusText(false)
        }
    }

    // Armed counterpart of showSingleDisarmed, with a deep grey tile and a white closed lock and
    // text.
    fun showSingleArmed(alarmSystem: AlarmSystemStatus, isLoading: Boolean = false) {
        val binding = this.binding
        binding.loadedSingleHolder.apply {
            setOnClickListener { onDeviceStatusClicked?.invoke(alarmSystem) }
            isClickable = !isLoading
        }
        binding.infoHolder.isVisible = false
        binding.loadedHolder.isVisible = true
        binding.loadedSingleHolder.apply {
            isVisible = true
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.abus_deep_gray)
        }

        binding.statusIconSingle.apply {
            if (isLoading) {
                isVisible = true
                setAnimation(R.raw.loading_indicator)
                playAnimation()
                imageTintList = null
            } else {
                setImageResource(R.drawable.lock_closed)
                imageTintList =ContextCompat.getColorStateList(context, R.color.abus_white)
            }
        }
        binding.statusTextSingle.apply {
            text = buildStatusText(true)
            setTextColor(ContextCompat.getColor(context, R.color.abus_white))
        }
    }

    // The loading animation is stopped while detached and resumed when attached again in the
    // Loading state.
    override fun onDetachedFromWindow() {
        // The field is cleared before the cancel so that the end listener's identity check fails
        // and the loop does not restart while detached. It is then restored so that attaching can
        // resume it.
        val running = animator
        animator = null
        running?.cancel()
        animator = running
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (state is DeviceState.Loading) {
            // After the cancel in detach, isStarted is false, so the same animator starts again
            // from 0. When the state is not Loading, setState has already set the field to null.
            animator?.let { if (!it.isStarted) it.start() }
        }
    }

    companion object

}
