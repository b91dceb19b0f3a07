/*
 * Wraps a native TCP tunnel: open, given a host and port, and close each return an owned
 * FutureVoid, or null when the native pointer is zero, and getLocalPort reads an int port from
 * native code. delete frees the native tunnel only if owned and then forgets the pointer.
 */
package com.dravaren.edge.client.swig;

public class TcpTunnel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public TcpTunnel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TcpTunnel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_TcpTunnel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FutureVoid open(String host, int port) {
    long cPtr = DravarenClientJNI.TcpTunnel_open(swigCPtr, this, host, port);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public int getLocalPort() {
    return DravarenClientJNI.TcpTunnel_getLocalPort(swigCPtr, this);
  }

  public FutureVoid close() {
    long cPtr = DravarenClientJNI.TcpTunnel_close(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

}
