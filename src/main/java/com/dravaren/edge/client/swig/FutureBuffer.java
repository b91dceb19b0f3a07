/*
 * Future whose result is a byte array, read with getResult or blocked on with waitForResult. It
 * holds two native handles: its own, and an upcast one kept by the Future base.
 */
package com.dravaren.edge.client.swig;

public class FutureBuffer extends Future {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public FutureBuffer(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast handle; cMemoryOwn governs only this class's handle.
    super(DravarenClientJNI.FutureBuffer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FutureBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DravarenClientJNI.delete_FutureBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after this class's handle is released, so a single delete call clears both handles.
    super.delete();
  }

  public byte[] getResult() {
    return DravarenClientJNI.FutureBuffer_getResult(swigCPtr, this);
  }

  public byte[] waitForResult() {
    return DravarenClientJNI.FutureBuffer_waitForResult(swigCPtr, this);
  }

}
