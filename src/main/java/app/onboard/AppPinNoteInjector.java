/*
 * Lets a component inject dependencies into an AppPinNoteFragment.
 */
package app.onboard;

import com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteFragment;

public interface AppPinNoteInjector {
    void injectAppPinNoteFragment(AppPinNoteFragment fragment);
}
