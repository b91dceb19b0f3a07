/*
 * Base class for future completion callbacks written in Java. The no-argument constructor creates
 * a native peer linked to this object so native code can call an overriding run with a Status, and
 * an instance is passed to Future.callback. Ownership can move between Java and native code, and a
 * disconnect frees nothing on the native side.
 */
package com.dravaren.edge.client.swig;

public class FutureCallback {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public FutureCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FutureCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_FutureCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FutureCallback() {
    this(DravarenClientJNI.new_FutureCallback(), true);
    DravarenClientJNI.FutureCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void run(Status status) {
    // Unlike ConnectionEventsCallback.onEvent, this calls the same native entry point whatever the
    // runtime class is.
    DravarenClientJNI.FutureCallback_run(swigCPtr, this, Status.getCPtr(status), status);
  }

  public void swigReleaseOwnership() {
    // Only the flag and the native side change; the pointer stays set, so a later delete just
    // zeroes it.
    swigCMemOwn = false;
    DravarenClientJNI.FutureCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DravarenClientJNI.FutureCallback_change_ownership(this, swigCPtr, true);
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
