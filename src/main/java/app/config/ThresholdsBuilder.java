/*
 * Builder for Thresholds; both constructors begin from the shared Thresholds default instance.
 */
package app.config;

import app.barcode.proto.BuilderBase;
import support.ConstructorToken;

public final class ThresholdsBuilder extends BuilderBase {
    public ThresholdsBuilder() {
        super(Thresholds.getDefaultInstance());
    }

    public ThresholdsBuilder(ConstructorToken marker) {
        super(Thresholds.getDefaultInstance());
    }
}
