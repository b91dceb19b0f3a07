/*
 * Entry point into the native client: the static create returns an owning Context, which then
 * yields connections, mDNS resolvers and new private keys. The log level, a Java Logger and an
 * Android Wi-Fi network handle are set on the same native object, and version needs no instance.
 */
package com.dravaren.edge.client.swig;

import java.math.BigInteger;

public class Context {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Context(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Context obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Context(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String version() {
    return DravarenClientJNI.Context_version();
  }

  /**
   * Returns null when the native side gives a zero pointer; otherwise the new Context owns the
   * object and frees it on delete.
   */
  public static Context create() {
    long cPtr = DravarenClientJNI.Context_create();
    return (cPtr == 0) ? null : new Context(cPtr, true);
  }

  public Connection createConnection() {
    long cPtr = DravarenClientJNI.Context_createConnection(swigCPtr, this);
    return (cPtr == 0) ? null : new Connection(cPtr, true);
  }

  public MdnsResolver createMdnsResolver(String subtype) {
    long cPtr = DravarenClientJNI.Context_createMdnsResolver(swigCPtr, this, subtype);
    return (cPtr == 0) ? null : new MdnsResolver(cPtr, true);
  }

  /**
   * The key comes back as a String, the same type Connection.setPrivateKey takes.
   */
  public String createPrivateKey() {
    return DravarenClientJNI.Context_createPrivateKey(swigCPtr, this);
  }

  public void setAndroidWifiNetworkHandle(BigInteger handle) {
    DravarenClientJNI.Context_setAndroidWifiNetworkHandle(swigCPtr, this, handle);
  }

  public void setLogLevel(String level) {
    DravarenClientJNI.Context_setLogLevel(swigCPtr, this, level);
  }

  public void setLogger(Logger logger) {
    // Passes the logger's native pointer alongside the object; Logger.getCPtr maps null to 0.
    DravarenClientJNI.Context_setLogger(swigCPtr, this, Logger.getCPtr(logger), logger);
  }

}
