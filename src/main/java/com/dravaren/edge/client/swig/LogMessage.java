/*
 * Read-only view of one native log entry, exposing its message and severity as strings; Logger.log
 * receives instances of it.
 */
package com.dravaren.edge.client.swig;

public class LogMessage {
  private transient long swigCPtr;
  /**
   * Public, unlike the other shown ownership flags, so code outside this class can decide whether
   * delete frees the native entry.
   */
  public transient boolean swigCMemOwn;

  public LogMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LogMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_LogMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getMessage() {
    return DravarenClientJNI.LogMessage_getMessage(swigCPtr, this);
  }

  public String getSeverity() {
    return DravarenClientJNI.LogMessage_getSeverity(swigCPtr, this);
  }

}
