/*
 * Subclasses AbstractCache, passing 3 to its constructor, and builds a Session for each SessionKey
 * it is asked to create. create reads the application context and SettingsManager from the
 * ComponentHub instance, wraps the key in a SessionTransport and passes the key's name.
 */
package app.collect;

import android.content.Context;

import app.core.ComponentHub;
import app.core.SettingsManager;
import app.screen.AbstractCache;

public final class SessionFactory extends AbstractCache {
    public SessionFactory() {
        super(3);
    }

    @Override
    public final Object create(Object obj) {
        // The cache key must be a SessionKey, or this cast throws ClassCastException.
        SessionKey key = (SessionKey) obj;
        Object shared = Session.shared;
        ComponentHub hub = ComponentHub.getInstance();
        Context context = ComponentHub.getInstance().getApplicationContext();
        SessionTransport transport = new SessionTransport(context, key);
        String name = key.getName();
        Context appContext = hub.getApplicationContext();
        SettingsManager settings = hub.get(SettingsManager.class);
        return new Session(appContext, settings, transport, name);
    }
}
