/*
 * Future for mDNS lookups, returned by MdnsResolver.getResult, whose results arrive as owning
 * MdnsResult wrappers. Like the other typed futures it holds its own native handle plus an upcast
 * handle that the Future base always owns, and delete releases both.
 */
package com.dravaren.edge.client.swig;

public class FutureMdnsResult extends Future {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public FutureMdnsResult(long cPtr, boolean cMemoryOwn) {
    super(DravarenClientJNI.FutureMdnsResult_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FutureMdnsResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DravarenClientJNI.delete_FutureMdnsResult(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Releases the base handle after the subclass handle.
    super.delete();
  }

  public MdnsResult getResult() {
    // Each call wraps the returned pointer in a new owning MdnsResult, or returns null for pointer
    // 0.
    long cPtr = DravarenClientJNI.FutureMdnsResult_getResult(swigCPtr, this);
    return (cPtr == 0) ? null : new MdnsResult(cPtr, true);
  }

  public MdnsResult waitForResult() {
    long cPtr = DravarenClientJNI.FutureMdnsResult_waitForResult(swigCPtr, this);
    return (cPtr == 0) ? null : new MdnsResult(cPtr, true);
  }

}
