/*
 * Callback contract that is given the manual add-control fragment to act on.
 */
package app.fragment.base;

import com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualFragment;

public interface AddControlManualHandler {
    void handleManualAddControl(AddControlManualFragment addControlManualFragment);
}
