/*
 * Wraps a native exception object as a checked Java exception: it holds the native pointer and an
 * ownership flag, reads the message and status through the JNI bindings, and frees the native
 * object in delete, which finalize also calls.
 */
package com.dravaren.edge.client.swig;

public class DravarenException extends java.lang.Exception {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DravarenException(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DravarenException obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the native what() text, so Java stack traces show the native message.
   */
  public String getMessage() {
    return what();
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_DravarenException(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Status status() {
    // The returned pointer is wrapped with ownership true, so the new Status frees it in its own
    // delete.
    return new Status(DravarenClientJNI.DravarenException_status(swigCPtr, this), true);
  }

  public String what() {
    return DravarenClientJNI.DravarenException_what(swigCPtr, this);
  }

  public DravarenException(Status status) {
    this(DravarenClientJNI.new_DravarenException__SWIG_0(Status.getCPtr(status), status), true);
  }

  public DravarenException(int code) {
    this(DravarenClientJNI.new_DravarenException__SWIG_1(code), true);
  }

}
