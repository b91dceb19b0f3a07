// Hand-written view binding for res/layout/fragment_login.xml (in place of the one AGP would generate).
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravenex.wapploxx.cyvazo.R;
import com.bravenex.wapploxx.cyvazo.screen.login.LoginBindingFactory;
import com.google.android.material.button.MaterialButton;

import de.bravenex.styles.widget.AbusInputField;
import de.bravenex.styles.widget.AbusSwitch;
import de.bravenex.styles.widget.AbusToolbar;

/**
 * Binding of layout fragment_login: a FrameLayout root with a continue button, two input fields, a
 * switch and a toolbar. inflate builds the tree and bind passes the root on, so the ids checked
 * and how a missing one is reported are decided outside this class.
 */
public final class LoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialButton continueBtn;
    @NonNull
    public final AbusInputField password;
    @NonNull
    public final AbusSwitch rememberPasswordSwitch;
    @NonNull
    public final AbusToolbar toolbar;
    @NonNull
    public final AbusInputField username;

    /**
     * Public, so code outside this package can build a binding from views it already holds;
     * nothing here checks them.
     */
    public LoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton continueBtn,
                        @NonNull AbusInputField password, @NonNull AbusSwitch rememberPasswordSwitch,
                        @NonNull AbusToolbar toolbar, @NonNull AbusInputField username) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.password = password;
        this.rememberPasswordSwitch = rememberPasswordSwitch;
        this.toolbar = toolbar;
        this.username = username;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // attachToRoot false returns the login layout's own root, which is what bind receives;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** The lookups are LoginBindingFactory's. */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Calls invoke on LoginBindingFactory.INSTANCE with the root and returns its result
        // unchanged.
        return LoginBindingFactory.INSTANCE.invoke(rootView);
    }
}
