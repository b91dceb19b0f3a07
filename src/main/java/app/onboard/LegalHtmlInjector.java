/*
 * Lets a component inject dependencies into a LegalHtmlFragment.
 */
package app.onboard;

import com.bravenex.wapploxx.cyvazo.screen.onboard.LegalHtmlFragment;

public interface LegalHtmlInjector {
    void injectLegalHtmlFragment(LegalHtmlFragment fragment);
}
