/*
 * Stand-in for the Dravaren edge client SDK (P2P link to a central and its camera tunnels,
 * com.dravaren.edge.client high-level API). The real SDK needs native libraries that are not
 * here; this pure-Java stand-in never touches the swig layer. Settings (Java system properties):
 *   edge.tunnel.<service> = "127.0.0.1:PORT"   target of a TCP tunnel opened for <service>
 *   edge.fingerprint.<deviceId> = "<hex>"      the device fingerprint a connection reports
 *   edge.mdns.devices = "productId:deviceId[:name],..."   devices mDNS discovery reports
 */
package com.dravaren.edge.client;

import java.util.Collections;
import java.util.Map;

/** Stand-in: one device seen (added, updated or removed) by mDNS discovery. */
public class MdnsResult {
    public enum Action { ADD, UPDATE, REMOVE }

    private final Action action;
    private final String deviceId;
    private final String productId;
    private final String serviceInstanceName;
    private final Map<String, String> txtItems;

    public MdnsResult(Action action, String deviceId, String productId, String serviceInstanceName,
                      Map<String, String> txtItems) {
        this.action = action;
        this.deviceId = deviceId;
        this.productId = productId;
        this.serviceInstanceName = serviceInstanceName;
        this.txtItems = Collections.unmodifiableMap(txtItems);
    }

    public Action getAction() {
        return action;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getServiceInstanceName() {
        return serviceInstanceName;
    }

    /** TXT record items; "fn" holds the device's friendly name when it has one. */
    public Map<String, String> getTxtItems() {
        return txtItems;
    }
}
