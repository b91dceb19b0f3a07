/*
 * Wraps an inflated layout of a label, a text input, a suffix and start and end icons in a
 * FrameLayout so they act as one form field. The init block finds the children, builds the
 * binding, then applies styled attributes, a TextWatcher and a key listener to the input. Every
 * setter afterwards writes straight to those child views. Edits flow from the input through the
 * watcher to onInputChangedListener, and key events go to the stored keyListener. Error state
 * lives in the view's activated flag: showError and clearError toggle it, and isValid reads it.
 */
package de.bravenex.styles.widget

import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.WidgetAbusInputBinding
import android.text.Editable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ime.DoneActionListener

class AbusInputField(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_FLAGS) {

    /**
     * Assigned once in init from the children found there; every member below reaches the child
     * views through it.
     */
    private val binding: WidgetAbusInputBinding
    /**
     * Kept in a field so setInputValue can detach and reattach the same instance. It is created in
     * init before it is first added to the input.
     */
    private val textWatcher: TextWatcher
    /**
     * The setter is renamed on the JVM because the explicit setOnInputChangedListener below has
     * the same signature. It is called with the full text after every change, including changes
     * from setInputValue with notifyListener true.
     */
    @set:JvmName("assignOnInputChangedListener")
    var onInputChangedListener: ((String) -> Unit)? = null
    /**
     * Read by the input's own key listener, which is set in init; when this is null, key events
     * are reported as not handled.
     */
    private var keyListener: ((Int, KeyEvent) -> Boolean)? = null
    /**
     * The getter is renamed so it does not clash with getInputView(); the property is assigned
     * only in init.
     */
    @get:JvmName("inputViewProperty")
    var inputView: AppCompatEditText
    @get:JvmName("inputValueProperty")
    val inputValue: String get() = binding.abusInput.text.toString()

    fun getInputView(): AppCompatEditText = inputView

    fun getInputValue(): String = inputValue

    /**
     * Below API level 26 this does nothing, because setAutofillHints exists only from that level.
     */
    fun setAutofillHintsCompat(vararg autofillHints: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            binding.abusInput.setAutofillHints(*autofillHints)
    }

    /**
     * Passes the state to the label and the input so both render disabled; the icons and the
     * suffix keep their own state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.label.isEnabled = enabled
        binding.abusInput.isEnabled = enabled
    }

    fun setEndIconTint(@ColorRes colorRes: Int) {
        binding.endIcon.imageTintList = ContextCompat.getColorStateList(context, colorRes)
    }

    /**
     * Copies the flag to every child, so focusability follows the container's setting rather than
     * each child's own.
     */
    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        binding.abusInput.isFocusable = focusable
        binding.label.isFocusable = focusable
        binding.suffix.isFocusable = focusable
        binding.endIcon.isFocusable = focusable
        binding.startIcon.isFocusable = focusable
    }

    override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) {
        super.setFocusableInTouchMode(focusableInTouchMode)
        binding.abusInput.isFocusableInTouchMode = focusableInTouchMode
        binding.label.isFocusableInTouchMode = focusableInTouchMode
        binding.suffix.isFocusableInTouchMode = focusableInTouchMode
        binding.endIcon.isFocusableInTouchMode = focusableInTouchMode
        binding.startIcon.isFocusableInTouchMode = focusableInTouchMode
    }

    fun setHint(hint: String) {
        binding.abusInput.hint = hint
    }

    fun setHint(@StringRes hintRes: Int) {
        binding.abusInput.setHint(hintRes)
    }

    fun setImeOptions(imeOptions: Int) {
        binding.abusInput.imeOptions = imeOptions
    }

    fun setInputColor(@ColorRes textColorRes: Int) {
        binding.abusInput.setTextColor(context.getColor(textColorRes))
    }

    /**
     * An id of 0 clears the image and hides the icon, and any other id shows it. showError and
     * clearError also drive this same view.
     */
    fun setInputEndIcon(@DrawableRes icon: Int) {
        binding.endIcon.apply {
            setImageResource(icon)
            isVisible = icon != 0
        }
    }

    /**
     * Only TYPE_NULL makes the text selectable; switching to any other type turns selectability
     * off again. onInterceptTouchEvent also checks for TYPE_NULL.
     */
    var inputType: Int
        get() = binding.abusInput.inputType
        set(type) {
            binding.abusInput.inputType = type
            binding.abusInput.setTextIsSelectable(binding.abusInput.inputType == InputType.TYPE_NULL)
        }

    /**
     * Valid means not activated, so the value mirrors the error state set by showError and
     * clearError. The setter is renamed to avoid a clash with setIsValid.
     */
    @set:JvmName("assignIsValid")
    var isValid: Boolean
        get() = !isActivated
        set(value) = setIsValid(value)

    fun setIsValid(value: Boolean) {
        if (value) clearError()
        else showError()
    }

    fun setLabel(@StringRes labelRes: Int) {
        binding.label.setText(labelRes)
    }

    fun setLabel(label: String) {
        binding.label.apply {
            text = label
            isVisible = label.isNotBlank()
        }
    }

    var transformationMethod: TransformationMethod?
        get() = binding.abusInput.transformationMethod
        set(value) {
            binding.abusInput.transformationMethod = value
        }

    /**
     * A value of 0 means no error icon, and showError and clearError then only flip the activated
     * state. The setter is renamed because setErrorDrawable exists.
     */
    @DrawableRes
    @set:JvmName("assignErrorDrawable")
    var errorDrawable: Int = 0

    fun setErrorDrawable(@DrawableRes drawable: Int) {
        errorDrawable = drawable
    }

    /**
     * Returns early when the field is already activated, so repeated calls do not reset the icon
     * or its listener. With a nonzero errorDrawable, the end icon shows it, tinted by the color
     * set in init, and tapping the icon moves focus to the input.
     */
    fun showError() {
        if (isActivated) return
        isActivated = true
        errorDrawable.takeIf { it != 0 }?.let {
            binding.endIcon.apply {
                setImageResource(it)
                isVisible = true
                setOnClickListener { binding.abusInput.requestFocus() }
            }
        }
    }

    /**
     * With a nonzero errorDrawable, the end icon is hidden and its click listener removed,
     * whatever image it held, including one set through setInputEndIcon.
     */
    fun clearError() {
        if (!isActivated) return
        isActivated = false
        errorDrawable.takeIf { it != 0 }?.let {
            binding.endIcon.apply {
                isGone = true
                setOnClickListener(null)
            }
        }
    }

    /**
     * Does nothing when the text already equals newValue. A null newValue never equals the text
     * string, so it is applied and empties the input. With notifyListener false, the watcher is
     * detached around setText, so onInputChangedListener is not called for this change.
     */
    fun setInputValue(newValue: String?, notifyListener: Boolean) =
        synchronized(binding.abusInput) {
            with(binding.abusInput) {
                if (inputValue != newValue) {
                    if (notifyListener) {
                        setText(newValue)
                    } else {
                        removeTextChangedListener(textWatcher)
                        setText(newValue)
                        addTextChangedListener(textWatcher)
                    }
                }
            }
        }

    /**
     * Passing null removes the editor action listener; otherwise the callback is wrapped in a
     * DoneActionListener bound to the input.
     */
    fun setOnActionDoneListener(onActionDone: (() -> Unit)?) = binding.abusInput.run {
        if (onActionDone == null) setOnEditorActionListener(null)
        else setOnEditorActionListener(
            DoneActionListener(false, this, onActionDone)
        )

    }

    fun setOnInputChangedListener(inputChangedListener: ((String) -> Unit)?) {
        this.onInputChangedListener = inputChangedListener
    }

    fun setOnKeyListener(keyListener: ((Int, KeyEvent) -> Boolean)?) {
        this.keyListener = keyListener
    }

    fun setSuffix(@StringRes suffixRes: Int) {
        binding.suffix.setText(suffixRes)
    }

    fun setSuffix(suffix: String?) {
        binding.suffix.text = suffix
    }

    fun setSuffixTextAppearance(@StyleRes appearance: Int) {
        binding.suffix.setTextAppearance(appearance)
    }

    /**
     * When a click listener is set and the input type is TYPE_NULL, the container takes every
     * touch so its own click handler fires instead of the input's. Otherwise interception is left
     * to FrameLayout.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        (hasOnClickListeners() && inputType == InputType.TYPE_NULL) || super.onInterceptTouchEvent(ev)

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun invokeActionDone(onActionDone: () -> Unit) = onActionDone()
    }

    init {
        // Inflated without attaching, so the root can be cast to ConstraintLayout for the binding,
        // then added as the only child.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_abus_input, this, false)
        addView(view)

        // Looks up a required child of the inflated layout and fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val input = requireChild<ActionDoneClearFocusEditText>(R.id.abus_input)
        val endIcon = requireChild<AppCompatImageView>(R.id.abus_input_end_icon)
        val iconContainer = requireChild<FrameLayout>(R.id.abus_input_icon_container)
        val label = requireChild<AppCompatTextView>(R.id.abus_input_label)
        val suffix = requireChild<AppCompatTextView>(R.id.abus_input_label_suffix)
        val startIcon = requireChild<AppCompatImageView>(R.id.abus_input_start_icon)
        // The binding is built by hand from the views found above rather than by inflating through
        // it.
        binding = WidgetAbusInputBinding(view as ConstraintLayout, input, endIcon, iconContainer, label, suffix, startIcon)
        inputView = input

        // Indices below refer to R.styleable.AbusInputField; the array is recycled in
        // finally even if a read throws.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AbusInputField, DEFAULT_FLAGS, 0)
        try {
            // Saved-state handling is off for the container here and for the input below, so the
            // framework does not restore the text on recreation and the owner has to set it again.
            isSaveEnabled = false
            val inputType = array.getInt(2, InputType.TYPE_CLASS_TEXT)
            val labelText = array.getString(8)
            val hint = array.getString(6)
            // A value of -1 marks an absent max length; only other values install a LengthFilter
            // further down. For example, 4 gives LengthFilter(4), which cuts input beyond four
            // characters.
            val maxLength = array.getInt(1, -1)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // When the attribute is missing, the hint falls back to notApplicable. This SDK
                // check repeats the one inside setAutofillHintsCompat.
                setAutofillHintsCompat(array.getString(5) ?: "notApplicable")

            // One style id is used for both the label and the suffix so they render alike.
            val labelStyle = array.getResourceId(9, R.style.AbusInputLabel)

            binding.label.apply {
                text = labelText
                setTextAppearance(labelStyle)
                isVisible = !labelText.isNullOrBlank()
            }

            binding.abusInput.imeOptions = array.getInt(3, binding.abusInput.imeOptions)
            binding.abusInput.hint = hint

            // Goes through the property setter so the TYPE_NULL selectability rule also applies to
            // the initial type.
            this.inputType = inputType

            // The selection action mode is refused, so no cut/copy/paste menu appears.
            binding.abusInput.customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode, menu: Menu) = false
                override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
                override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
                override fun onDestroyActionMode(mode: ActionMode) = Unit
            }

            // The font is loaded only at run time, not in the layout editor preview.
            if (!binding.abusInput.isInEditMode)
                binding.abusInput.typeface = ResourcesCompat.getFont(context, R.font.abus_pro_regular)

            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    onInputChangedListener?.invoke(s.toString())
                }
            }

            // Text is aligned to the view's end unless the attribute says otherwise.
            binding.abusInput.textAlignment = array.getInt(4, View.TEXT_ALIGNMENT_VIEW_END)

            binding.abusInput.addTextChangedListener(textWatcher)

            binding.abusInput.isSaveEnabled = false

            if (maxLength != -1)
                binding.abusInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

            // Returns the stored listener's result, or false, so unhandled keys continue to the
            // default handling.
            binding.abusInput.setOnKeyListener { _, keyCode, event -> keyListener?.invoke(keyCode, event) ?: false }

            binding.suffix.setTextAppearance(labelStyle)

            // Tints whatever image the end icon shows, so error drawables from showError appear in
            // the error color.
            setEndIconTint(R.color.color_error)

            val startDrawable = array.getDrawable(0)
            binding.startIcon.setImageDrawable(startDrawable)
            // Without a start drawable, the icon container keeps its state from the layout; a
            // drawable makes it visible.
            if (startDrawable != null)
                iconContainer.isVisible = true

            array.getColorStateList(10)
                ?.let(binding.label::setTextColor)

            array.getColorStateList(7)
                ?.let(binding.abusInput::setTextColor)

            // Tapping the label moves focus to the input.
            binding.label.setOnClickListener { binding.abusInput.requestFocus() }
        } finally {
            array.recycle()
        }
    }
}
