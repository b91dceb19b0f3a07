/*
 * Lets a component inject dependencies into a GdprNoteFragment.
 */
package app.onboard;

import com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteFragment;

public interface GdprNoteInjector {
    void injectGdprNoteFragment(GdprNoteFragment fragment);
}
