/*
 * Future with no result value, returned by connect, close, passwordAuthenticate and Coap.execute;
 * getResult and waitForResult only forward to native code. delete frees its own handle and the
 * upcast base handle together.
 */
package com.dravaren.edge.client.swig;

public class FutureVoid extends Future {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public FutureVoid(long cPtr, boolean cMemoryOwn) {
    // cMemoryOwn controls only the derived handle, while the base always owns the upcast one.
    super(DravarenClientJNI.FutureVoid_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FutureVoid obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DravarenClientJNI.delete_FutureVoid(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void getResult() {
    DravarenClientJNI.FutureVoid_getResult(swigCPtr, this);
  }

  public void waitForResult() {
    DravarenClientJNI.FutureVoid_waitForResult(swigCPtr, this);
  }

}
