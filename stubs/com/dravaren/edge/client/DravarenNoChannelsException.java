/*
 * Stand-in for the Dravaren edge client SDK (P2P link to a central and its camera tunnels,
 * com.dravaren.edge.client high-level API). The real SDK needs native libraries that are not
 * here; this pure-Java stand-in never touches the swig layer. Settings (Java system properties):
 *   edge.tunnel.<service> = "127.0.0.1:PORT"   target of a TCP tunnel opened for <service>
 *   edge.fingerprint.<deviceId> = "<hex>"      the device fingerprint a connection reports
 *   edge.mdns.devices = "productId:deviceId[:name],..."   devices mDNS discovery reports
 */
package com.dravaren.edge.client;

/** Stand-in: connect() found neither a local nor a remote channel to the device. */
public class DravarenNoChannelsException extends RuntimeException {
    private final ErrorCode localChannelErrorCode;
    private final ErrorCode remoteChannelErrorCode;

    public DravarenNoChannelsException(ErrorCode localChannelErrorCode, ErrorCode remoteChannelErrorCode) {
        super("NO_CHANNELS: " + localChannelErrorCode.getName() + ", " + remoteChannelErrorCode.getName());
        this.localChannelErrorCode = localChannelErrorCode;
        this.remoteChannelErrorCode = remoteChannelErrorCode;
    }

    public ErrorCode getLocalChannelErrorCode() {
        return localChannelErrorCode;
    }

    public ErrorCode getRemoteChannelErrorCode() {
        return remoteChannelErrorCode;
    }
}
