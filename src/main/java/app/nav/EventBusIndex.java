/*
 * Supplies greenrobot EventBus with subscriber metadata from a static map, so registering a listed
 * class needs no reflective scan for its @Subscribe methods. Two classes are listed, each with one
 * handler delivered on the main thread.
 */
package app.nav;

import app.auth.TokenExpiredEvent;
import app.details.LoggedInViewModel;
import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel;
import app.events.LogoutEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** The subscriber index of the app's event bus: each class with @Subscribe methods, by hand. */
public final class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; it is filled once in the static block and only read afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBERS = new HashMap<>();

    static {
        // The true flag lets EventBus also check superclasses of the subscriber for handlers.
        put(new SimpleSubscriberInfo(LoggedInViewModel.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAppStoppedEvent", LogoutEvent.class, ThreadMode.MAIN)}));
        put(new SimpleSubscriberInfo(MainActivityViewModel.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onTokenExpiredEvent", TokenExpiredEvent.class, ThreadMode.MAIN)}));
    }

    private static void put(SubscriberInfo info) {
        SUBSCRIBERS.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for an unlisted class, and EventBus then finds that class's handlers its
        // other way.
        return SUBSCRIBERS.get(subscriberClass);
    }
}
