package app.analytics;

import android.os.Bundle;
import android.util.Log;

import app.connector.AnalyticsConnectorHolder;
import app.logging.CrashLogger;
import app.measurement.MeasurementApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sends each event to the measurement API under origin "clx", then waits until the "_ae" callback
 * arrives or the configured timeout passes. It returns either way.
 */
public class CrashlyticsAnalyticsListener implements EventReceiver, EventLogger {
    public final AnalyticsConnectorHolder analyticsConnector;
    private final int timeout;
    private final TimeUnit timeUnit;

    public CrashlyticsAnalyticsListener(AnalyticsConnectorHolder analyticsConnector, int timeout, TimeUnit unit) {
        this.analyticsConnector = analyticsConnector;
        this.timeout = timeout;
        this.timeUnit = unit;
    }

    public final Object lock = new Object();
    public CountDownLatch exceptionLatch;

    @Override
    public void logEvent(String event, Bundle params) {
        // Holding the lock serialises callers, so only one latch is awaited at a time.
        synchronized (lock) {
            CrashLogger.DEFAULT.d("Logging event " + event + " to Firebase Analytics with params " + params);
            exceptionLatch = new CountDownLatch(1);

            MeasurementApi api = (MeasurementApi) analyticsConnector.connector;
            api.logEvent("clx", event, params);

            // Block synchronously (for at most the configured timeout) for the Analytics event sent above to be
            // received by our #onAnalyticsEvent listener callback.
            CrashLogger.DEFAULT.d("Awaiting app exception callback from Analytics...");
            try {
                boolean complete = exceptionLatch.await(timeout, timeUnit);
                if (complete) {
                    CrashLogger.DEFAULT.d("App exception callback received from Analytics listener.");
                } else {
                    CrashLogger.DEFAULT.e("Timeout exceeded while awaiting app exception callback " + "from Analytics listener.");
                }
            } catch (InterruptedException e) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics " +
                    "listener.", null);
            }

            // Cleared afterwards so a callback arriving late finds null and is ignored.
            exceptionLatch = null;
        }
    }

    @Override
    public void onAnalyticsEvent(String name, Bundle params) {
        // Read once into a local so a concurrent clear cannot null it between the check and
        // countDown.
        CountDownLatch latch = exceptionLatch;
        if (latch == null) return;
        // Only "_ae" events release the waiter. Other names are ignored.
        if ("_ae".equals(name)) {
            latch.countDown();
        }
    }
}
