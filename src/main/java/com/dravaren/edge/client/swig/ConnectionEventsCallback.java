/*
 * Base class for connection event listeners that native code calls back into. A subclass overrides
 * onEvent, is registered with Connection.addEventsListener, and receives integer codes to compare
 * against CLOSED, CONNECTED and CHANNEL_CHANGED. The no-argument constructor creates the native
 * peer and links it to this Java object, and the ownership methods move responsibility for freeing
 * that peer between Java and native code.
 */
package com.dravaren.edge.client.swig;

public class ConnectionEventsCallback {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ConnectionEventsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConnectionEventsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_ConnectionEventsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConnectionEventsCallback() {
    this(DravarenClientJNI.new_ConnectionEventsCallback(), true);
    // The director link has to follow creation of the peer so that native calls to onEvent reach
    // this object's override.
    DravarenClientJNI.ConnectionEventsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void onEvent(int e) {
    // On a subclass instance it takes the explicit base-class entry point, so super.onEvent inside
    // an override runs the native base behaviour instead of dispatching back into the override.
    if (getClass() == ConnectionEventsCallback.class) DravarenClientJNI.ConnectionEventsCallback_onEvent(swigCPtr, this, e); else DravarenClientJNI.ConnectionEventsCallback_onEventSwigExplicitConnectionEventsCallback(swigCPtr, this, e);
  }

  /**
   * The event codes are fetched from native code on each call rather than held as Java constants.
   */
  public static int CLOSED() {
    return DravarenClientJNI.ConnectionEventsCallback_CLOSED();
  }

  public static int CONNECTED() {
    return DravarenClientJNI.ConnectionEventsCallback_CONNECTED();
  }

  public static int CHANNEL_CHANGED() {
    return DravarenClientJNI.ConnectionEventsCallback_CHANNEL_CHANGED();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DravarenClientJNI.ConnectionEventsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DravarenClientJNI.ConnectionEventsCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * Clears ownership first, so delete only zeroes the pointer and leaves the native peer unfreed.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
