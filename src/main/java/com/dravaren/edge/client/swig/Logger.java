/*
 * Base class for a Java log sink. The no-argument constructor creates a native peer linked to this
 * object, and Context.setLogger installs it so native code can call an overriding log with each
 * LogMessage. The ownership methods move responsibility for the peer between Java and native code,
 * and a disconnect zeroes the pointer without freeing the peer.
 */
package com.dravaren.edge.client.swig;

public class Logger {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Logger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Logger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Logger() {
    this(DravarenClientJNI.new_Logger(), true);
    DravarenClientJNI.Logger_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void log(LogMessage msg) {
    // The message is passed as both its native pointer and the Java object; a null message maps to
    // pointer 0.
    DravarenClientJNI.Logger_log(swigCPtr, this, LogMessage.getCPtr(msg), msg);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DravarenClientJNI.Logger_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DravarenClientJNI.Logger_change_ownership(this, swigCPtr, true);
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
