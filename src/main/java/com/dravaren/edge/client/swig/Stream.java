/*
 * Wraps a native stream whose operations are asynchronous: open, readSome, readAll, write and
 * close each return a native future, wrapped as an owned FutureVoid or FutureBuffer, and a zero
 * pointer becomes null, while abort returns nothing. delete and finalize free the native stream
 * only when this wrapper owns it.
 */
package com.dravaren.edge.client.swig;

public class Stream {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Stream(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Stream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Stream(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void abort() {
    DravarenClientJNI.Stream_abort(swigCPtr, this);
  }

  /**
   * Callers must check the returned future for null before waiting on it, because a zero native
   * pointer yields null.
   */
  public FutureVoid open(long streamPort) {
    long cPtr = DravarenClientJNI.Stream_open(swigCPtr, this, streamPort);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public FutureBuffer readSome(long length) {
    long cPtr = DravarenClientJNI.Stream_readSome(swigCPtr, this, length);
    return (cPtr == 0) ? null : new FutureBuffer(cPtr, true);
  }

  public FutureBuffer readAll(long length) {
    long cPtr = DravarenClientJNI.Stream_readAll(swigCPtr, this, length);
    return (cPtr == 0) ? null : new FutureBuffer(cPtr, true);
  }

  public FutureVoid write(byte[] data) {
    long cPtr = DravarenClientJNI.Stream_write(swigCPtr, this, data);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public FutureVoid close() {
    long cPtr = DravarenClientJNI.Stream_close(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

}
