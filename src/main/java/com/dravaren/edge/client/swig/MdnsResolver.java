/*
 * Wraps a native mDNS resolver created by Context.createMdnsResolver. getResult hands back a
 * FutureMdnsResult, and stop forwards a stop request to the native resolver.
 */
package com.dravaren.edge.client.swig;

public class MdnsResolver {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public MdnsResolver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MdnsResolver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_MdnsResolver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FutureMdnsResult getResult() {
    // Each call creates a new owning future wrapper, or returns null when the native side gives
    // pointer 0.
    long cPtr = DravarenClientJNI.MdnsResolver_getResult(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureMdnsResult(cPtr, true);
  }

  public void stop() {
    DravarenClientJNI.MdnsResolver_stop(swigCPtr, this);
  }

}
