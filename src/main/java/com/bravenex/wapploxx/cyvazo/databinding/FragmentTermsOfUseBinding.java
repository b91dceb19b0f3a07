package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_terms_of_use.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentTermsOfUseBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final de.bravenex.styles.widget.AbusHeader header;

    @NonNull
    public final de.bravenex.styles.widget.AbusToolbar termsOfUseToolbar;

    @NonNull
    public final android.webkit.WebView webView;

    public FragmentTermsOfUseBinding(@NonNull android.widget.LinearLayout rootView, @NonNull de.bravenex.styles.widget.AbusHeader header, @NonNull de.bravenex.styles.widget.AbusToolbar termsOfUseToolbar, @NonNull android.webkit.WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.termsOfUseToolbar = termsOfUseToolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
