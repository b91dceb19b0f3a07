/*
 * Entry point cast from the fragment's generated component to inject a ControlSettingsFragment.
 */
package app.control.settings;

import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment;

public interface ControlSettingsInjector {
    void inject(ControlSettingsFragment fragment);
}
