/*
 * Builder for ThresholdList; either constructor starts from the shared ThresholdList default
 * instance.
 */
package app.config;

import app.barcode.proto.BuilderBase;
import app.barcode.proto.InitMarker;

public final class ThresholdListBuilder extends BuilderBase {
    public ThresholdListBuilder() {
        super(ThresholdList.getDefaultInstance());
    }

    public ThresholdListBuilder(InitMarker marker) {
        super(ThresholdList.getDefaultInstance());
    }
}
