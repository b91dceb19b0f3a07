/*
 * Callback contract that is given the add-control fragment to act on.
 */
package app.fragment.base;

import com.bravenex.wapploxx.cyvazo.screen.add.AddControlFragment;

public interface AddControlHandler {
    void handleAddControl(AddControlFragment addControlFragment);
}
