/*
 * Injects dependencies into the details fragment; HiltFragment calls it.
 */
package app.details.hilt;

import com.bravenex.wapploxx.cyvazo.screen.details.wapploxx.WapploxxDetailsFragment;

public interface DetailsInjector {
    void inject(WapploxxDetailsFragment target);
}
