/*
 * Holds the eighteen views of the app settings screen and builds them from an already inflated
 * root, since the class has no inflate method. bind walks the ids in constructor order inside a
 * labeled block and stores each id in a local before looking it up. A null result breaks out of
 * the block to the single throw after it, which then reports exactly the id that was being looked
 * up. When every lookup succeeds, the return inside the block runs and the throw is never reached.
 * The constructor is public as well, so a binding can also be assembled directly from views.
 */
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravenex.wapploxx.cyvazo.R;

/**
 * View binding of layout/fragment_app_settings.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentAppSettingsBinding implements ViewBinding {
    /**
     * Top view of the layout, handed out by getRoot. bind requires it to be a LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final de.bravenex.styles.widget.AbusToolbar toolbar;

    @NonNull
    public final android.widget.FrameLayout imageContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView imageInfo;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField name;

    @NonNull
    public final com.google.android.material.button.MaterialButton changePinBtn;

    @NonNull
    public final de.bravenex.styles.widget.AbusSwitch skipPinSwitch;

    @NonNull
    public final de.bravenex.styles.widget.AbusSwitch biometricAuthSwitch;

    /**
     * Typed as a plain View, so any view type with this id satisfies the lookup; the same holds
     * for autologinDivider.
     */
    @NonNull
    public final android.view.View biometricAuthDivider;

    @NonNull
    public final android.widget.LinearLayout autologinContainer;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField autologinInput;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView autologinInfo;

    @NonNull
    public final android.view.View autologinDivider;

    @NonNull
    public final android.widget.LinearLayout subscriptionInfoHolder;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField subscriptionPlanInfo;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField nextPayment;

    @NonNull
    public final com.google.android.material.button.MaterialButton manageSubscriptionButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView usageAndVersionNotes;

    /**
     * Stores the views exactly as given. The NonNull annotations guide tools and callers but add
     * no runtime check, so only bind guarantees that every field is set.
     */
    public FragmentAppSettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull de.bravenex.styles.widget.AbusToolbar toolbar, @NonNull android.widget.FrameLayout imageContainer, @NonNull androidx.appcompat.widget.AppCompatImageView image, @NonNull androidx.appcompat.widget.AppCompatTextView imageInfo, @NonNull de.bravenex.styles.widget.AbusInputField name, @NonNull com.google.android.material.button.MaterialButton changePinBtn, @NonNull de.bravenex.styles.widget.AbusSwitch skipPinSwitch, @NonNull de.bravenex.styles.widget.AbusSwitch biometricAuthSwitch, @NonNull android.view.View biometricAuthDivider, @NonNull android.widget.LinearLayout autologinContainer, @NonNull de.bravenex.styles.widget.AbusInputField autologinInput, @NonNull androidx.appcompat.widget.AppCompatTextView autologinInfo, @NonNull android.view.View autologinDivider, @NonNull android.widget.LinearLayout subscriptionInfoHolder, @NonNull de.bravenex.styles.widget.AbusInputField subscriptionPlanInfo, @NonNull de.bravenex.styles.widget.AbusInputField nextPayment, @NonNull com.google.android.material.button.MaterialButton manageSubscriptionButton, @NonNull androidx.appcompat.widget.AppCompatTextView usageAndVersionNotes) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.imageContainer = imageContainer;
        this.image = image;
        this.imageInfo = imageInfo;
        this.name = name;
        this.changePinBtn = changePinBtn;
        this.skipPinSwitch = skipPinSwitch;
        this.biometricAuthSwitch = biometricAuthSwitch;
        this.biometricAuthDivider = biometricAuthDivider;
        this.autologinContainer = autologinContainer;
        this.autologinInput = autologinInput;
        this.autologinInfo = autologinInfo;
        this.autologinDivider = autologinDivider;
        this.subscriptionInfoHolder = subscriptionInfoHolder;
        this.subscriptionPlanInfo = subscriptionPlanInfo;
        this.nextPayment = nextPayment;
        this.manageSubscriptionButton = manageSubscriptionButton;
        this.usageAndVersionNotes = usageAndVersionNotes;
    }

    /**
     * Returns the same LinearLayout that bind cast or that the constructor received.
     */
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /** Finds each view by its id; a layout missing one fails here, naming the id. */
    @NonNull
    public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
        // Starts at 0 only to satisfy definite assignment. The first statement in the block
        // overwrites it before any lookup, so the throw always sees a real id.
        int id = 0;
        // Labeled block: break missing jumps past the return to the throw below. Because the block
        // ends in a return, it never completes normally.
        missing: {
            // Setting id before each lookup is what lets the throw name the right view. For
            // example, if skipPinSwitch is absent, toolbar through changePinBtn are found first,
            // id holds R.id.skipPinSwitch, and the exception names that resource.
            id = R.id.toolbar;
            de.bravenex.styles.widget.AbusToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            // Each null check breaks at once, so views after the first missing one are not looked
            // up.
            if (toolbar == null) break missing;
            id = R.id.imageContainer;
            android.widget.FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) break missing;
            id = R.id.image;
            androidx.appcompat.widget.AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missing;
            id = R.id.imageInfo;
            androidx.appcompat.widget.AppCompatTextView imageInfo = ViewBindings.findChildViewById(rootView, id);
            if (imageInfo == null) break missing;
            id = R.id.name;
            de.bravenex.styles.widget.AbusInputField name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missing;
            id = R.id.changePinBtn;
            com.google.android.material.button.MaterialButton changePinBtn = ViewBindings.findChildViewById(rootView, id);
            if (changePinBtn == null) break missing;
            id = R.id.skipPinSwitch;
            de.bravenex.styles.widget.AbusSwitch skipPinSwitch = ViewBindings.findChildViewById(rootView, id);
            if (skipPinSwitch == null) break missing;
            id = R.id.biometricAuthSwitch;
            de.bravenex.styles.widget.AbusSwitch biometricAuthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (biometricAuthSwitch == null) break missing;
            id = R.id.biometricAuthDivider;
            android.view.View biometricAuthDivider = ViewBindings.findChildViewById(rootView, id);
            if (biometricAuthDivider == null) break missing;
            id = R.id.autologinContainer;
            android.widget.LinearLayout autologinContainer = ViewBindings.findChildViewById(rootView, id);
            if (autologinContainer == null) break missing;
            id = R.id.autologinInput;
            de.bravenex.styles.widget.AbusInputField autologinInput = ViewBindings.findChildViewById(rootView, id);
            if (autologinInput == null) break missing;
            id = R.id.autologinInfo;
            androidx.appcompat.widget.AppCompatTextView autologinInfo = ViewBindings.findChildViewById(rootView, id);
            if (autologinInfo == null) break missing;
            id = R.id.autologinDivider;
            android.view.View autologinDivider = ViewBindings.findChildViewById(rootView, id);
            if (autologinDivider == null) break missing;
            id = R.id.subscriptionInfoHolder;
            android.widget.LinearLayout subscriptionInfoHolder = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfoHolder == null) break missing;
            id = R.id.subscriptionPlanInfo;
            de.bravenex.styles.widget.AbusInputField subscriptionPlanInfo = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionPlanInfo == null) break missing;
            id = R.id.nextPayment;
            de.bravenex.styles.widget.AbusInputField nextPayment = ViewBindings.findChildViewById(rootView, id);
            if (nextPayment == null) break missing;
            id = R.id.manageSubscriptionButton;
            com.google.android.material.button.MaterialButton manageSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (manageSubscriptionButton == null) break missing;
            id = R.id.usageAndVersionNotes;
            androidx.appcompat.widget.AppCompatTextView usageAndVersionNotes = ViewBindings.findChildViewById(rootView, id);
            if (usageAndVersionNotes == null) break missing;
            // Reached only when all eighteen lookups returned non-null. The cast requires the root
            // to be a LinearLayout and otherwise throws ClassCastException.
            return new FragmentAppSettingsBinding((android.widget.LinearLayout) rootView, toolbar, imageContainer, image, imageInfo, name, changePinBtn, skipPinSwitch, biometricAuthSwitch, biometricAuthDivider, autologinContainer, autologinInput, autologinInfo, autologinDivider, subscriptionInfoHolder, subscriptionPlanInfo, nextPayment, manageSubscriptionButton, usageAndVersionNotes);
        }
        // Reached only through a break. getResourceName turns the recorded id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
