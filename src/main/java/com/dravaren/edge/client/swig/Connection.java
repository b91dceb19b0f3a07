/*
 * Wraps a native connection handle and creates the per-connection Coap, Stream and TcpTunnel
 * objects. Setters supply identity, keys, server settings and options. connect, close and
 * passwordAuthenticate return FutureVoid objects to wait on, and listeners registered here receive
 * events through ConnectionEventsCallback. Each method forwards the stored native pointer and this
 * wrapper to the JNI bridge, and the nested Type class maps the native connection type integer to
 * RELAY or DIRECT.
 */
package com.dravaren.edge.client.swig;

public class Connection {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete frees the native object; Context.createConnection passes
   * true.
   */
  public Connection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Connection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call frees the native object only when owned, then
   * zeroes the pointer, so later calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Connection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void addDirectCandidate(String host, int port) {
    DravarenClientJNI.Connection_addDirectCandidate(swigCPtr, this, host, port);
  }

  /**
   * Passes both the listener's native pointer and the Java object; getCPtr turns a null listener
   * into pointer 0.
   */
  public void addEventsListener(ConnectionEventsCallback cb) {
    DravarenClientJNI.Connection_addEventsListener(swigCPtr, this, ConnectionEventsCallback.getCPtr(cb), cb);
  }

  public FutureVoid close() {
    long cPtr = DravarenClientJNI.Connection_close(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public FutureVoid connect() {
    long cPtr = DravarenClientJNI.Connection_connect(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  /**
   * Each returned wrapper owns its own native handle; null means the native side returned a zero
   * pointer.
   */
  public Coap createCoap(String method, String path) {
    long cPtr = DravarenClientJNI.Connection_createCoap(swigCPtr, this, method, path);
    return (cPtr == 0) ? null : new Coap(cPtr, true);
  }

  public Stream createStream() {
    long cPtr = DravarenClientJNI.Connection_createStream(swigCPtr, this);
    return (cPtr == 0) ? null : new Stream(cPtr, true);
  }

  public TcpTunnel createTcpTunnel() {
    long cPtr = DravarenClientJNI.Connection_createTcpTunnel(swigCPtr, this);
    return (cPtr == 0) ? null : new TcpTunnel(cPtr, true);
  }

  public void enableDirectCandidates() {
    DravarenClientJNI.Connection_enableDirectCandidates(swigCPtr, this);
  }

  public void endOfDirectCandidates() {
    DravarenClientJNI.Connection_endOfDirectCandidates(swigCPtr, this);
  }

  public String getClientFingerprint() {
    return DravarenClientJNI.Connection_getClientFingerprint(swigCPtr, this);
  }

  public String getDeviceFingerprint() {
    return DravarenClientJNI.Connection_getDeviceFingerprint(swigCPtr, this);
  }

  public int getDirectCandidatesChannelErrorCode() {
    return DravarenClientJNI.Connection_getDirectCandidatesChannelErrorCode(swigCPtr, this);
  }

  public String getInfo() {
    return DravarenClientJNI.Connection_getInfo(swigCPtr, this);
  }

  public int getLocalChannelErrorCode() {
    return DravarenClientJNI.Connection_getLocalChannelErrorCode(swigCPtr, this);
  }

  public String getOptions() {
    return DravarenClientJNI.Connection_getOptions(swigCPtr, this);
  }

  public int getRemoteChannelErrorCode() {
    return DravarenClientJNI.Connection_getRemoteChannelErrorCode(swigCPtr, this);
  }

  /**
   * The native integer goes through Type.swigToEnum, which throws IllegalArgumentException for a
   * value that matches neither RELAY nor DIRECT.
   */
  public Connection.Type getType() {
    return Connection.Type.swigToEnum(DravarenClientJNI.Connection_getType(swigCPtr, this));
  }

  public FutureVoid passwordAuthenticate(String username, String password) {
    long cPtr = DravarenClientJNI.Connection_passwordAuthenticate(swigCPtr, this, username, password);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public void removeEventsListener(ConnectionEventsCallback cb) {
    DravarenClientJNI.Connection_removeEventsListener(swigCPtr, this, ConnectionEventsCallback.getCPtr(cb), cb);
  }

  public void setApplicationName(String applicationName) {
    DravarenClientJNI.Connection_setApplicationName(swigCPtr, this, applicationName);
  }

  public void setApplicationVersion(String applicationVersion) {
    DravarenClientJNI.Connection_setApplicationVersion(swigCPtr, this, applicationVersion);
  }

  public void setDeviceId(String deviceId) {
    DravarenClientJNI.Connection_setDeviceId(swigCPtr, this, deviceId);
  }

  public void setOptions(String options) {
    DravarenClientJNI.Connection_setOptions(swigCPtr, this, options);
  }

  public void setPrivateKey(String privateKey) {
    DravarenClientJNI.Connection_setPrivateKey(swigCPtr, this, privateKey);
  }

  public void setProductId(String productId) {
    DravarenClientJNI.Connection_setProductId(swigCPtr, this, productId);
  }

  public void setServerConnectToken(String token) {
    DravarenClientJNI.Connection_setServerConnectToken(swigCPtr, this, token);
  }

  public void setServerJwtToken(String token) {
    DravarenClientJNI.Connection_setServerJwtToken(swigCPtr, this, token);
  }

  public void setServerKey(String serverKey) {
    DravarenClientJNI.Connection_setServerKey(swigCPtr, this, serverKey);
  }

  public void setServerUrl(String url) {
    DravarenClientJNI.Connection_setServerUrl(swigCPtr, this, url);
  }

  /**
   * Enum-like class whose constants take sequential values in declaration order, so RELAY is 0 and
   * DIRECT is 1.
   */
  public final static class Type {
    public final static Connection.Type RELAY = new Connection.Type("RELAY");
    public final static Connection.Type DIRECT = new Connection.Type("DIRECT");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The fast path indexes swigValues directly when a value equals its array position, so 1
     * returns DIRECT. Otherwise it scans every entry and throws if none matches.
     */
    public static Connection.Type swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Connection.Type.class + " with value " + swigValue);
    }

    /**
     * Takes the next sequential value and advances the counter. The other two constructors set an
     * explicit value and restart the counter just after it, so later constants continue from
     * there.
     */
    private Type(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private Type(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private Type(String swigName, Connection.Type swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The array order must match the values so that swigToEnum's fast path can index by value.
     */
    private static Connection.Type[] swigValues = { RELAY, DIRECT };
    /**
     * Static initializers run in text order, so the constants read and bump this field's default 0
     * before this initializer resets it to 0. RELAY and DIRECT still end up with 0 and 1.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
