/*
 * Stand-in for the Dravaren edge client SDK (P2P link to a central and its camera tunnels,
 * com.dravaren.edge.client high-level API). The real SDK needs native libraries that are not
 * here; this pure-Java stand-in never touches the swig layer. Settings (Java system properties):
 *   edge.tunnel.<service> = "127.0.0.1:PORT"   target of a TCP tunnel opened for <service>
 *   edge.fingerprint.<deviceId> = "<hex>"      the device fingerprint a connection reports
 *   edge.mdns.devices = "productId:deviceId[:name],..."   devices mDNS discovery reports
 */
package com.dravaren.edge.client;

import android.content.Context;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in: the client context that makes connections, keys and mDNS discovery. */
public class DravarenClient {
    private final Context context;
    private final List<MdnsResultListener> mdnsListeners = new CopyOnWriteArrayList<>();
    private String logLevel = "error";

    private DravarenClient(Context context) {
        this.context = context;
    }

    public static DravarenClient create(Context context) {
        return new DravarenClient(context);
    }

    public void setLogLevel(String level) {
        logLevel = level;
    }

    public Connection createConnection() {
        return new Connection();
    }

    /** A new EC P-256 private key in PEM form, as the SDK makes them. */
    public String createPrivateKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = generator.generateKeyPair();
            String body = Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(pair.getPrivate().getEncoded());
            return "-----BEGIN PRIVATE KEY-----\n" + body + "\n-----END PRIVATE KEY-----\n";
        } catch (Exception e) {
            throw new DravarenRuntimeException("INTERNAL_ERROR", "cannot create private key: " + e.getMessage());
        }
    }

    /**
     * Starts discovery for this listener: each device of the setting edge.mdns.devices
     * ("productId:deviceId[:name],...") is reported once as ADD, on a discovery thread.
     */
    public void addMdnsResultListener(MdnsResultListener listener) {
        mdnsListeners.add(listener);
        String devices = System.getProperty("edge.mdns.devices", "");
        Thread discovery = new Thread(() -> {
            for (String entry : devices.split(",")) {
                String[] parts = entry.trim().split(":", 3);
                if (parts.length < 2 || !mdnsListeners.contains(listener)) continue;
                Map<String, String> txt = new HashMap<>();
                if (parts.length == 3) txt.put("fn", parts[2]);
                listener.onChange(new MdnsResult(MdnsResult.Action.ADD, parts[1], parts[0],
                        parts[1] + "._dravaren._udp.local", txt));
            }
        }, "edge-mdns");
        discovery.setDaemon(true);
        discovery.start();
    }

    public void removeMdnsResultListener(MdnsResultListener listener) {
        mdnsListeners.remove(listener);
    }
}
