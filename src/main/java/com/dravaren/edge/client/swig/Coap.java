/*
 * Wraps a native CoAP request handle: the caller sets a request payload, calls execute to get a
 * FutureVoid, and reads the response status, content format and payload through the same handle.
 * Every call forwards the stored native pointer through the JNI bridge, so after delete they pass
 * a zero pointer.
 */
package com.dravaren.edge.client.swig;

public class Coap {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Coap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Coap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Coap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FutureVoid execute() {
    long cPtr = DravarenClientJNI.Coap_execute(swigCPtr, this);
    // A zero native pointer yields null rather than a wrapper, and the returned FutureVoid owns
    // its handle.
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public int getResponseContentFormat() {
    return DravarenClientJNI.Coap_getResponseContentFormat(swigCPtr, this);
  }

  public byte[] getResponsePayload() {
    return DravarenClientJNI.Coap_getResponsePayload(swigCPtr, this);
  }

  public int getResponseStatusCode() {
    return DravarenClientJNI.Coap_getResponseStatusCode(swigCPtr, this);
  }

  public void setRequestPayload(int contentFormat, byte[] data) {
    DravarenClientJNI.Coap_setRequestPayload(swigCPtr, this, contentFormat, data);
  }

}
