/*
 * Lets a component inject dependencies into a SetupAppPinFragment.
 */
package app.onboard;

import com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinFragment;

public interface SetupAppPinInjector {
    void injectSetupAppPinFragment(SetupAppPinFragment fragment);
}
