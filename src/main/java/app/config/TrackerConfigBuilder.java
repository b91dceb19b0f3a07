/*
 * Builder for TrackerConfig; each constructor starts from the shared TrackerConfig default
 * instance.
 */
package app.config;

import app.barcode.proto.BuilderBase;
import common.ConstructorArg;

public final class TrackerConfigBuilder extends BuilderBase {
    public TrackerConfigBuilder() {
        super(TrackerConfig.getDefaultInstance());
    }

    public TrackerConfigBuilder(ConstructorArg marker) {
        super(TrackerConfig.getDefaultInstance());
    }
}
