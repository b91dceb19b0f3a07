/*
 * Entry point cast from the fragment's generated component to inject a ShareAccessFragment.
 */
package app.control.settings;

import com.bravenex.wapploxx.cyvazo.screen.settings.control.ShareAccessFragment;

public interface ShareAccessInjector {
    void inject(ShareAccessFragment fragment);
}
