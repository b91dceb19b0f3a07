// Hand-written view binding for res/layout/fragment_controls.xml (in place of the one AGP would generate).
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenex.wapploxx.cyvazo.R;

import de.bravenex.styles.widget.AbusToolbar;

/**
 * Holds nine views of a MotionLayout screen: an add button, a collapsing image, a list, greeting
 * and name texts with their container, a header image, the MotionLayout again and a toolbar.
 * Because the constructor is private, instances come only from inflate or bind.
 */
public final class FragmentControlsBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;
    @NonNull
    public final ImageButton addControlBtn;
    @NonNull
    public final FrameLayout collapsingImage;
    @NonNull
    public final RecyclerView controlsList;
    @NonNull
    public final TextView controlsTitleGreeting;
    @NonNull
    public final TextView controlsTitleName;
    @NonNull
    public final LinearLayout greetingContainer;
    @NonNull
    public final ImageView headerImage;
    /**
     * This is the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final AbusToolbar toolbar;

    /**
     * Private, so every instance holds views that bind found under one root.
     */
    private FragmentControlsBinding(@NonNull MotionLayout rootView, @NonNull ImageButton addControlBtn,
                                    @NonNull FrameLayout collapsingImage, @NonNull RecyclerView controlsList,
                                    @NonNull TextView controlsTitleGreeting, @NonNull TextView controlsTitleName,
                                    @NonNull LinearLayout greetingContainer, @NonNull ImageView headerImage,
                                    @NonNull MotionLayout motionLayout, @NonNull AbusToolbar toolbar) {
        this.rootView = rootView;
        this.addControlBtn = addControlBtn;
        this.collapsingImage = collapsingImage;
        this.controlsList = controlsList;
        this.controlsTitleGreeting = controlsTitleGreeting;
        this.controlsTitleName = controlsTitleName;
        this.greetingContainer = greetingContainer;
        this.headerImage = headerImage;
        this.motionLayout = motionLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        // Typed as MotionLayout, so callers can drive its transitions without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root instead of parent, while
        // parent, when given, still supplies layout params. Attaching is done below.
        View root = inflater.inflate(R.layout.fragment_controls, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since parent is dereferenced here.
            parent.addView(root);
        }
        // bind runs even on a fresh inflate, so a layout lacking one of the ids fails at once.
        return bind(root);
    }

    @NonNull
    public static FragmentControlsBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so a failed check falls through every
        // enclosing if to the throw with that id. Example: add_control_btn, collapsing_image and
        // controls_list are found but controls_title_greeting is absent, so id is
        // R.id.controls_title_greeting and the four later lookups never run.
        int id = R.id.add_control_btn;
        // Searches only below rootView and returns null when the id is absent. The assignment
        // casts, so a view of another class throws ClassCastException.
        ImageButton addControlBtn = ViewBindings.findChildViewById(rootView, id);
        if (addControlBtn != null) {
            id = R.id.collapsing_image;
            FrameLayout collapsingImage = ViewBindings.findChildViewById(rootView, id);
            if (collapsingImage != null) {
                id = R.id.controls_list;
                RecyclerView controlsList = ViewBindings.findChildViewById(rootView, id);
                if (controlsList != null) {
                    id = R.id.controls_title_greeting;
                    TextView controlsTitleGreeting = ViewBindings.findChildViewById(rootView, id);
                    if (controlsTitleGreeting != null) {
                        id = R.id.controls_title_name;
                        TextView controlsTitleName = ViewBindings.findChildViewById(rootView, id);
                        if (controlsTitleName != null) {
                            id = R.id.greeting_container;
                            LinearLayout greetingContainer = ViewBindings.findChildViewById(rootView, id);
                            if (greetingContainer != null) {
                                id = R.id.header_image;
                                ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
                                if (headerImage != null) {
                                    id = R.id.toolbar;
                                    AbusToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        // The cast runs only once all eight child views are found,
                                        // and a root that is not a MotionLayout throws
                                        // ClassCastException here.
                                        MotionLayout motionLayout = (MotionLayout) rootView;
                                        // The cast root goes in both the first and the ninth
                                        // position, filling rootView and motionLayout.
                                        return new FragmentControlsBinding(motionLayout, addControlBtn,
                                                collapsingImage, controlsList, controlsTitleGreeting,
                                                controlsTitleName, greetingContainer, headerImage,
                                                motionLayout, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and getResourceName gives the package:id/name
        // form of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
