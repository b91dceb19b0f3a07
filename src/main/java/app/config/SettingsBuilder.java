/*
 * Builder for Settings, typed to Settings and to itself; each constructor begins from the Settings
 * default instance.
 */
package app.config;

import app.barcode.proto.BuilderBase;
import app.barcode.proto.Equality;

public final class SettingsBuilder extends BuilderBase<Settings, SettingsBuilder> {
    public SettingsBuilder() {
        super(Settings.getDefaultInstance());
    }

    public SettingsBuilder(Equality marker) {
        super(Settings.getDefaultInstance());
    }
}
