/*
 * Builder for FilterConfig; both constructors start from the shared default instance, whatever
 * argument is passed.
 */
package app.config;

import app.barcode.proto.BuilderBase;
import support.ConstructorToken;

public final class FilterConfigBuilder extends BuilderBase {
    public FilterConfigBuilder() {
        super(FilterConfig.getDefaultInstance());
    }

    public FilterConfigBuilder(ConstructorToken marker) {
        super(FilterConfig.getDefaultInstance());
    }
}
