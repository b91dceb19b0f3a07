/*
 * Binds a device settings layout under a LinearLayout root: a toolbar, an image container with an
 * image and a text view, name, username and password input fields, a switch and four buttons. bind
 * works on a tree that is already inflated and looks the twelve views up in the order the
 * constructor lists them. It either builds the binding or throws at the first id it cannot find.
 * The fields are final and public, so screen code reads them directly for the life of the binding.
 */
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravenex.wapploxx.cyvazo.R;

/**
 * View binding of layout/fragment_device_settings.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentDeviceSettingsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final de.bravenex.styles.widget.AbusToolbar deviceSettingsToolbar;

    /**
     * Looked up by its own id, like the image and text below, and bind does not check that those
     * two sit inside it.
     */
    @NonNull
    public final android.widget.FrameLayout controlImageContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView deviceSettingsImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deviceSettingsNoImageText;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField controlName;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField controlUsername;

    /**
     * The password field and controlPasswordSwitch are separate views, and nothing in this class
     * links the switch to the field.
     */
    @NonNull
    public final de.bravenex.styles.widget.AbusInputField controlPassword;

    @NonNull
    public final de.bravenex.styles.widget.AbusSwitch controlPasswordSwitch;

    /**
     * The four buttons share one type, so a layout with two of their ids swapped still binds, with
     * each field holding the other button.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton controlShareBtn;

    @NonNull
    public final com.google.android.material.button.MaterialButton controlChangePasswordBtn;

    @NonNull
    public final com.google.android.material.button.MaterialButton controlDeleteTagBtn;

    @NonNull
    public final com.google.android.material.button.MaterialButton deleteControlBtn;

    /**
     * Stores the views as given and checks nothing, so a caller other than bind supplies views of
     * one tree itself.
     */
    public FragmentDeviceSettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull de.bravenex.styles.widget.AbusToolbar deviceSettingsToolbar, @NonNull android.widget.FrameLayout controlImageContainer, @NonNull androidx.appcompat.widget.AppCompatImageView deviceSettingsImage, @NonNull androidx.appcompat.widget.AppCompatTextView deviceSettingsNoImageText, @NonNull de.bravenex.styles.widget.AbusInputField controlName, @NonNull de.bravenex.styles.widget.AbusInputField controlUsername, @NonNull de.bravenex.styles.widget.AbusInputField controlPassword, @NonNull de.bravenex.styles.widget.AbusSwitch controlPasswordSwitch, @NonNull com.google.android.material.button.MaterialButton controlShareBtn, @NonNull com.google.android.material.button.MaterialButton controlChangePasswordBtn, @NonNull com.google.android.material.button.MaterialButton controlDeleteTagBtn, @NonNull com.google.android.material.button.MaterialButton deleteControlBtn) {
        this.rootView = rootView;
        this.deviceSettingsToolbar = deviceSettingsToolbar;
        this.controlImageContainer = controlImageContainer;
        this.deviceSettingsImage = deviceSettingsImage;
        this.deviceSettingsNoImageText = deviceSettingsNoImageText;
        this.controlName = controlName;
        this.controlUsername = controlUsername;
        this.controlPassword = controlPassword;
        this.controlPasswordSwitch = controlPasswordSwitch;
        this.controlShareBtn = controlShareBtn;
        this.controlChangePasswordBtn = controlChangePasswordBtn;
        this.controlDeleteTagBtn = controlDeleteTagBtn;
        this.deleteControlBtn = deleteControlBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        // Typed as LinearLayout, which the covariant override allows.
        return rootView;
    }

    /** Finds each view by its id; a layout missing one fails here, naming the id. */
    @NonNull
    public static FragmentDeviceSettingsBinding bind(@NonNull View rootView) {
        // Never read, because the block's first statement replaces the 0 before any break.
        int id = 0;
        // A failed lookup breaks to the throw after this block, with id still set to the id just
        // tried. Example: the first seven views are found but controlPasswordSwitch is absent, so
        // id is R.id.controlPasswordSwitch and the four buttons are never searched.
        missing: {
            id = R.id.deviceSettingsToolbar;
            // findChildViewById searches only below rootView and returns null when the id is
            // absent. The assignment casts, so a view of another class throws ClassCastException.
            de.bravenex.styles.widget.AbusToolbar deviceSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingsToolbar == null) break missing;
            id = R.id.controlImageContainer;
            android.widget.FrameLayout controlImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (controlImageContainer == null) break missing;
            id = R.id.deviceSettingsImage;
            // The view under this id must be an AppCompatImageView instance, or the cast on
            // assignment fails.
            androidx.appcompat.widget.AppCompatImageView deviceSettingsImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingsImage == null) break missing;
            id = R.id.deviceSettingsNoImageText;
            androidx.appcompat.widget.AppCompatTextView deviceSettingsNoImageText = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingsNoImageText == null) break missing;
            id = R.id.controlName;
            de.bravenex.styles.widget.AbusInputField controlName = ViewBindings.findChildViewById(rootView, id);
            if (controlName == null) break missing;
            id = R.id.controlUsername;
            de.bravenex.styles.widget.AbusInputField controlUsername = ViewBindings.findChildViewById(rootView, id);
            if (controlUsername == null) break missing;
            id = R.id.controlPassword;
            de.bravenex.styles.widget.AbusInputField controlPassword = ViewBindings.findChildViewById(rootView, id);
            if (controlPassword == null) break missing;
            id = R.id.controlPasswordSwitch;
            de.bravenex.styles.widget.AbusSwitch controlPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (controlPasswordSwitch == null) break missing;
            id = R.id.controlShareBtn;
            com.google.android.material.button.MaterialButton controlShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (controlShareBtn == null) break missing;
            id = R.id.controlChangePasswordBtn;
            com.google.android.material.button.MaterialButton controlChangePasswordBtn = ViewBindings.findChildViewById(rootView, id);
            if (controlChangePasswordBtn == null) break missing;
            id = R.id.controlDeleteTagBtn;
            com.google.android.material.button.MaterialButton controlDeleteTagBtn = ViewBindings.findChildViewById(rootView, id);
            if (controlDeleteTagBtn == null) break missing;
            // This is the last lookup, reached only when the eleven before it succeeded.
            id = R.id.deleteControlBtn;
            com.google.android.material.button.MaterialButton deleteControlBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteControlBtn == null) break missing;
            // The root cast runs only after every view is found, so a missing view is reported
            // before a wrong root type.
            return new FragmentDeviceSettingsBinding((android.widget.LinearLayout) rootView, deviceSettingsToolbar, controlImageContainer, deviceSettingsImage, deviceSettingsNoImageText, controlName, controlUsername, controlPassword, controlPasswordSwitch, controlShareBtn, controlChangePasswordBtn, controlDeleteTagBtn, deleteControlBtn);
        }
        // getResourceName gives the package:id/name form of the id that broke out of the block.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
