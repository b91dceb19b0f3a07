/*
 * Stand-in for the Dravaren edge client SDK (P2P link to a central and its camera tunnels,
 * com.dravaren.edge.client high-level API). The real SDK needs native libraries that are not
 * here; this pure-Java stand-in never touches the swig layer. Settings (Java system properties):
 *   edge.tunnel.<service> = "127.0.0.1:PORT"   target of a TCP tunnel opened for <service>
 *   edge.fingerprint.<deviceId> = "<hex>"      the device fingerprint a connection reports
 *   edge.mdns.devices = "productId:deviceId[:name],..."   devices mDNS discovery reports
 */
package com.dravaren.edge.client;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in: one P2P connection to a device. */
public class Connection {
    private final List<ConnectionEventsCallback> listeners = new CopyOnWriteArrayList<>();
    private JSONObject options = new JSONObject();
    private volatile boolean connected;

    Connection() {
    }

    public void addConnectionEventsListener(ConnectionEventsCallback callback) {
        listeners.add(callback);
    }

    public void removeConnectionEventsListener(ConnectionEventsCallback callback) {
        listeners.remove(callback);
    }

    /** Merges the given JSON options into the connection's options. */
    public void updateOptions(String json) {
        try {
            JSONObject update = new JSONObject(json);
            for (java.util.Iterator<String> keys = update.keys(); keys.hasNext(); ) {
                String key = keys.next();
                options.put(key, update.get(key));
            }
        } catch (JSONException e) {
            throw new DravarenRuntimeException("INVALID_ARGUMENT", "options are not valid JSON: " + e.getMessage());
        }
    }

    /**
     * Succeeds when the options are well formed: ProductId, DeviceId and PrivateKey, and either
     * Remote false or ServerUrl, ServerKey and ServerConnectToken.
     */
    public void connect() {
        if (connected) throw new DravarenRuntimeException("INVALID_STATE", "already connected");
        for (String key : new String[]{"ProductId", "DeviceId", "PrivateKey"}) {
            if (options.optString(key).isEmpty()) {
                throw new DravarenRuntimeException("INVALID_ARGUMENT", "missing option " + key);
            }
        }
        if (options.optBoolean("Remote", true)) {
            for (String key : new String[]{"ServerUrl", "ServerKey", "ServerConnectToken"}) {
                if (options.optString(key).isEmpty()) {
                    ErrorCode none = new ErrorCode("NONE", "local channel not tried");
                    throw new DravarenNoChannelsException(none, new ErrorCode("INVALID_ARGUMENT", "missing option " + key));
                }
            }
        }
        connected = true;
        fire(ConnectionEventsCallback.CONNECTED);
    }

    public void close() {
        if (!connected) return;
        connected = false;
        fire(ConnectionEventsCallback.CLOSED);
    }

    /** The fingerprint set for this device in edge.fingerprint.<deviceId>. */
    public String getDeviceFingerprint() {
        checkConnected();
        String deviceId = options.optString("DeviceId");
        String fingerprint = System.getProperty("edge.fingerprint." + deviceId);
        if (fingerprint == null) {
            throw new DravarenRuntimeException("INVALID_STATE", "no fingerprint for device " + deviceId);
        }
        return fingerprint;
    }

    public TcpTunnel createTcpTunnel() {
        checkConnected();
        return new TcpTunnel();
    }

    private void checkConnected() {
        if (!connected) throw new DravarenRuntimeException("NOT_CONNECTED", "the connection is not open");
    }

    private void fire(int event) {
        for (ConnectionEventsCallback callback : listeners) callback.onEvent(event);
    }
}
