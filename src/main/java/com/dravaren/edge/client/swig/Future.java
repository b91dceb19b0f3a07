/*
 * Common base for the native future handles. Subclasses add typed getResult and waitForResult, and
 * callback registers a FutureCallback, whose run method receives a Status.
 */
package com.dravaren.edge.client.swig;

public class Future {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Future(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Future obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Future(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void callback(FutureCallback callback) {
    // getCPtr turns a null callback into native pointer 0.
    DravarenClientJNI.Future_callback(swigCPtr, this, FutureCallback.getCPtr(callback), callback);
  }

}
