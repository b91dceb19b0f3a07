/*
 * Holds the connection settings for one camera and chooses the protocol, address and port to
 * connect with. There are two sources. One is a manual protocol, address and port entered by the
 * user, which wins whenever any of them is set. The other is discovered internal and external
 * addresses with HTTP, HTTPS and RTSP ports; setInternal copies these into the preferred fields
 * when the internal or secure preference changes. A 2x2 array keeps a timestamped test result for
 * each internal/secure pair, and setters that change an address or port reset the matching
 * entries.
 */
package com.bravenex.ipcamapi.data;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

/**
 * Camera IP address and configuration
 */
public class ICCameraURL {
    /**
     * Stored flags are one of these values multiplied by the current time in milliseconds, so the
     * sign gives the result and the magnitude gives when it was recorded.
     */
    public static int f_no_test   = 0;  // flag value: not tested yet
    public static int f_no_func   = -1; // flag value: failed functional test
    public static int f_func      = 1;  // flag value: passed functional test

    // User credentials
    private String username;
    private String password;

    // Separated address and ports used when address is discovered through LAN
    private String addressInternal;
    private String addressExternal;
    private int portHttpInternal;
    private int portHttpExternal;
    private int portHttpsInternal;
    private int portHttpsExternal;
    private int portRtspInternal;
    private int portRtspExternal;
    /**
     * Together these two pick the flags entry and, through setInternal, the preferred address and
     * ports.
     */
    private boolean preferInternalConnection;
    private boolean preferSecureConnection;

    // Address and ports used if provided manually by user
    private String protocol; // http or https
    private String address; // IP address or hostname
    private int port; // port of the IP service
    /**
     * Manual RTSP port; rtsp() returns it whenever it is positive, even when no other manual field
     * is set.
     */
    private int rtsp;

    // Internal state
    private final long[][] flags = new long[][] {  // [internal ? 1 : 0][secure ? 1 : 0]
            {0, 0},
            {0, 0},
    };
    /**
     * Filled by setInternal from the discovered fields. preferredProtocol is set only by
     * setPreferSecureConnection, so until that runs, protocol() is null for a discovered entry and
     * isValid is false.
     */
    private String preferredProtocol;
    private String preferredAddress;
    private int preferredPort;
    private int preferredRtsp;

    // returns whether the entry was obtained manually by user
    public boolean isTemporary() {
        // One manual field is enough: for example, port 8080 alone makes protocol() and address()
        // return the manual values, which may be null.
        return protocol != null || address != null || port > 0;
    }

    // returns Protocol used according to user preferences
    public String protocol() {
        return isTemporary() ? protocol : preferredProtocol;
    }

    // returns Address used according to user preferences
    public String address() {
        return isTemporary() ? address : preferredAddress;
    }

    // returns Port used according to user preferences
    public int port() {
        return isTemporary() ? port : preferredPort;
    }

    // returns Rtsp used according to user preferences
    public int rtsp() {
        return rtsp > 0 ? rtsp : preferredRtsp;
    }

    // initiate all flags with "not tested" values
    public ICCameraURL() {
        this.resetAllFlags();
    }

    // whether this address has valid protocol, address and port
    public boolean isValid() {
        return protocol() != null && address() != null && port() > 0;
    }

    // helper function for flags - reset all flags to "not tested"
    public void resetAllFlags() {
        this.flags[0][0] = 0;
        this.flags[0][1] = 0;
        this.flags[1][0] = 0;
        this.flags[1][1] = 0;
    }

    // helper function for flags - provide locally valid internal/external flag and update timestamp
    public void setFlag(long flag, boolean internal, boolean secure) {
        // Because of this early return, the resets done by the address and port setters are
        // skipped while a manual entry is set.
        if (isTemporary()) return;  // Do not set flags for temporary addresses

        // don't fetch time at all if we are just reseting flag!
        if (flag != f_no_test) flag = flag * (new Date()).getTime();
        // A pass stores +now and a fail stores -now; for example, a fail recorded at 1000 ms
        // stores -1000.
        this.flags[internal ? 1 : 0][secure ? 1 : 0] = flag;
    }

    // helper function for flags - whether the flag is still valid
    private boolean flagIsExpired(long flag) {
        // if we haven't checked yet
        if (flag == f_no_test) return false;

        // Age in milliseconds: a pass stored as 1000 and checked at 1031 gives 31, which is over
        // 30, so it counts as expired.
        long elapsed = (new Date()).getTime() - flag;

        return elapsed > 30;
    }

    // helper function for flags - get flag of respective local address
    private long flag() {
        // when temporary is used, it is maximum flag !!!
        if (isTemporary()) return (new Date()).getTime(); // we just return now

        // Reads the entry for the current preference pair; for example, internal and secure read
        // flags[1][1].
        int internal = preferInternalConnection ? 1 : 0;
        int secure = preferSecureConnection ? 1 : 0;
        return this.flags[internal][secure];
    }

    // whether the specified address has been at least once tested to function
    public boolean isFunctional() {
        long flag = flag();
        // Only a positive (passed) flag can count. A manual entry gets the current time from
        // flag(), which is positive and about zero ms old, so it passes.
        return flag > f_no_test && !flagIsExpired(flag);
    }

    // whether the specified address has been at least once tested
    public boolean isTested() {
        long flag = flag();
        // Math.abs lets a failed result, which is stored negative, go through the same age check
        // as a pass.
        return flag != f_no_test && !flagIsExpired(Math.abs(flag));
    }

    // @todo: Set port and protocol too?
    public void updateWithNetworkInfo(ICNetworkInfo discoveredInfo) {
        // Only a non-null discovered internal address triggers moving the manual entry. The ports
        // below are copied whenever they are nonzero, whether or not this branch runs.
        if (discoveredInfo.internalAddress != null) {
            this.addressInternal = discoveredInfo.internalAddress;

            // move temporary address to external, in case of using manual setup
            if (this.isTemporary()) {
                // Both protocol and address are dereferenced here, so a manual entry that reaches
                // this point needs both of them set.
                boolean isHttps = this.protocol.equalsIgnoreCase("https");
                // If the manual address equals the discovered one, ignoring case, its port becomes
                // the internal HTTP or HTTPS port. Otherwise the address and port move to the
                // external side: for example, manual https with address A and port 443, next to a
                // different LAN address, gives addressExternal A and portHttpsExternal 443.
                if (this.address.equalsIgnoreCase(discoveredInfo.internalAddress)) {
                    if (isHttps) {
                        this.portHttpsInternal = this.port;
                    } else {
                        this.portHttpInternal = this.port;
                    }
                } else {
                    this.addressExternal = this.address;
                    if (isHttps) {
                        this.portHttpsExternal = this.port;
                    } else {
                        this.portHttpExternal = this.port;

                    }
                }

                // Clearing all three makes isTemporary false, so the getters switch to the
                // preferred fields. Those fields are not recomputed here; they still hold what the
                // last setInternal copied.
                this.protocol = null;
                this.address = null;
                this.port = 0;
            }
        }
        // Zero means "not reported", so a zero port never overwrites a known one.
        if (discoveredInfo.internalPortHttp != 0) this.portHttpInternal = discoveredInfo.internalPortHttp;
        if (discoveredInfo.internalPortHttps != 0) this.portHttpsInternal = discoveredInfo.internalPortHttps;
        if (discoveredInfo.internalPortRtsp != 0) this.portRtspInternal = discoveredInfo.internalPortRtsp;
    }

    public String getBaseUrl() {
        return protocol() + "://" + address() + ":" + port();
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getAddressInternal() {
        return addressInternal;
    }

    public String getAddressExternal() {
        return addressExternal;
    }

    public int getPortHttpInternal() {
        return portHttpInternal;
    }

    public int getPortHttpExternal() {
        return portHttpExternal;
    }

    public int getPortHttpsInternal() {
        return portHttpsInternal;
    }

    public int getPortHttpsExternal() {
        return portHttpsExternal;
    }

    public int getPortRtspInternal() {
        return portRtspInternal;
    }

    public int getPortRtspExternal() {
        return portRtspExternal;
    }

    public boolean isPreferInternalConnection() {
        return preferInternalConnection;
    }

    public boolean isPreferSecureConnection() {
        return preferSecureConnection;
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * Copies the discovered address and port for the given pair into the preferred fields; the
     * RTSP port depends only on internalFlag. Later changes to the discovered fields do not show
     * up until this runs again.
     */
    public void setInternal(boolean internalFlag, boolean secureFlag) {
        if (internalFlag) {
            if (secureFlag) {
                this.preferredAddress = this.addressInternal;
                this.preferredPort = this.portHttpsInternal;
            } else {
                this.preferredAddress = this.addressInternal;
                this.preferredPort = this.portHttpInternal;
            }
            this.preferredRtsp = this.portRtspInternal;
        } else {
            if (secureFlag) {
                this.preferredAddress = this.addressExternal;
                this.preferredPort = this.portHttpsExternal;
            } else {
                this.preferredAddress = this.addressExternal;
                this.preferredPort = this.portHttpExternal;
            }
            this.preferredRtsp = this.portRtspExternal;
        }
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAddressInternal(String addressInternal) {
        // Changing the internal address invalidates both the HTTP and the HTTPS internal test
        // results.
        this.setFlag(f_no_test, true, false);
        this.setFlag(f_no_test, true, true);
        this.addressInternal = addressInternal;
    }

    public void setAddressExternal(String addressExternal) {
        this.setFlag(f_no_test, false, false);
        this.setFlag(f_no_test, false, true);
        this.addressExternal = addressExternal;
    }

    public void setPortHttpInternal(int portHttpInternal) {
        // Resets only the internal HTTP entry; the RTSP setters below reset nothing.
        this.setFlag(f_no_test, true,  false);
        this.portHttpInternal = portHttpInternal;
    }

    public void setPortHttpExternal(int portHttpExternal) {
        this.setFlag(f_no_test, false, false);
        this.portHttpExternal = portHttpExternal;
    }

    public void setPortHttpsInternal(int portHttpsInternal) {
        this.setFlag(f_no_test, true, true);
        this.portHttpsInternal = portHttpsInternal;
    }

    public void setPortHttpsExternal(int portHttpsExternal) {
        this.setFlag(f_no_test, false, true);
        this.portHttpsExternal = portHttpsExternal;
    }

    public void setPortRtspInternal(int portRtspInternal) {
        this.portRtspInternal = portRtspInternal;
    }

    public void setPortRtspExternal(int portRtspExternal) {
        this.portRtspExternal = portRtspExternal;
    }

    public void setPreferInternalConnection(boolean preferInternalConnection) {
        // setInternal receives the new value as an argument, so it works even though the field is
        // assigned afterwards.
        this.setInternal(preferInternalConnection, this.preferSecureConnection);
        this.preferInternalConnection = preferInternalConnection;
    }

    public void setPreferSecureConnection(boolean preferSecureConnection) {
        this.setInternal(this.preferInternalConnection, preferSecureConnection);
        this.preferSecureConnection = preferSecureConnection;
        // The only place preferredProtocol is assigned.
        this.preferredProtocol = preferSecureConnection ? "https" : "http";
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setRtsp(int rtsp) {
        this.rtsp = rtsp;
    }

    @Override
    public String toString() {
        // Lists every field, including the credentials, with the flags array printed as nested
        // brackets.
        return "ICCameraURL{" +
                "protocol='" + protocol + '\'' +
                ", address='" + address + '\'' +
                ", port=" + port +
                ", rtsp=" + rtsp +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", addressInternal='" + addressInternal + '\'' +
                ", addressExternal='" + addressExternal + '\'' +
                ", portHttpInternal=" + portHttpInternal +
                ", portHttpExternal=" + portHttpExternal +
                ", portHttpsInternal=" + portHttpsInternal +
                ", portHttpsExternal=" + portHttpsExternal +
                ", portRtspInternal=" + portRtspInternal +
                ", portRtspExternal=" + portRtspExternal +
                ", preferInternalConnection=" + preferInternalConnection +
                ", preferSecureConnection=" + preferSecureConnection +
                ", preferredProtocol='" + preferredProtocol + '\'' +
                ", preferredAddress='" + preferredAddress + '\'' +
                ", preferredPort=" + preferredPort +
                ", preferredRtsp=" + preferredRtsp +
                ", flags=" + Arrays.deepToString(flags) +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares only the credentials, the discovered addresses and ports, and the two
        // preferences. Manual fields, preferred fields and flags are ignored, so two entries that
        // differ only in test results are equal.
        if (o == null || getClass() != o.getClass()) return false;
        ICCameraURL that = (ICCameraURL) o;
        if (portHttpInternal != that.portHttpInternal) return false;
        if (portHttpExternal != that.portHttpExternal) return false;
        if (portHttpsInternal != that.portHttpsInternal) return false;
        if (portHttpsExternal != that.portHttpsExternal) return false;
        if (portRtspInternal != that.portRtspInternal) return false;
        if (portRtspExternal != that.portRtspExternal) return false;
        if (preferInternalConnection != that.preferInternalConnection) return false;
        if (preferSecureConnection != that.preferSecureConnection) return false;
        if (!Objects.equals(username, that.username)) return false;
        if (!Objects.equals(password, that.password)) return false;
        if (!Objects.equals(addressInternal, that.addressInternal)) return false;
        return Objects.equals(addressExternal, that.addressExternal);
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, in a chain with multiplier 31, so equal
        // entries hash alike.
        int result = username != null ? username.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (addressInternal != null ? addressInternal.hashCode() : 0);
        result = 31 * result + (addressExternal != null ? addressExternal.hashCode() : 0);
        result = 31 * result + portHttpInternal;
        result = 31 * result + portHttpExternal;
        result = 31 * result + portHttpsInternal;
        result = 31 * result + portHttpsExternal;
        result = 31 * result + portRtspInternal;
        result = 31 * result + portRtspExternal;
        result = 31 * result + (preferInternalConnection ? 1 : 0);
        result = 31 * result + (preferSecureConnection ? 1 : 0);
        return result;
    }
}
