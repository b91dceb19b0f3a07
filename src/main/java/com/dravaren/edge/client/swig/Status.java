/*
 * Wraps a native status: it either owns a native status built from an error code or wraps a
 * pointer handed over by other bindings, and it reads ok, the code, the name and the description
 * from native code. The static getters fetch each named code from the native library, so a caller
 * compares getErrorCode() with, for example, Status.getTIMEOUT() rather than with a literal.
 * delete frees the native status only when this wrapper owns it and then zeroes the pointer, so a
 * repeated delete or a later finalize does nothing.
 */
package com.dravaren.edge.client.swig;

public class Status {
  private transient long swigCPtr;
  /**
   * Public, unlike the ownership flags in Stream and MdnsResult, so code outside this class can
   * read or change whether this wrapper frees the native status.
   */
  public transient boolean swigCMemOwn;

  public Status(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null Status to 0 instead of throwing, so a null can be passed to the native bindings as
   * a zero pointer.
   */
  public static long getCPtr(Status obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that a concurrent delete and finalize cannot both pass the nonzero check and
   * free the same pointer twice; a wrapper that does not own its pointer just forgets it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Status(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new native status owned by this wrapper; the code is normally one of the values
   * returned by the static getters below.
   */
  public Status(int errorCode) {
    this(DravarenClientJNI.new_Status(errorCode), true);
  }

  public boolean ok() {
    return DravarenClientJNI.Status_ok(swigCPtr, this);
  }

  public int getErrorCode() {
    return DravarenClientJNI.Status_getErrorCode(swigCPtr, this);
  }

  public String getName() {
    return DravarenClientJNI.Status_getName(swigCPtr, this);
  }

  public String getDescription() {
    return DravarenClientJNI.Status_getDescription(swigCPtr, this);
  }

  /**
   * Each getter calls into native code on every use, and no value is cached on the Java side.
   */
  public final static int getUNKNOWN() {
    return DravarenClientJNI.Status_UNKNOWN_get();
  }

  public final static int getOK() {
    return DravarenClientJNI.Status_OK_get();
  }

  public final static int getINVALID_ARGUMENT() {
    return DravarenClientJNI.Status_INVALID_ARGUMENT_get();
  }

  public final static int getINVALID_STATE() {
    return DravarenClientJNI.Status_INVALID_STATE_get();
  }

  public final static int getOPERATION_IN_PROGRESS() {
    return DravarenClientJNI.Status_OPERATION_IN_PROGRESS_get();
  }

  public final static int getINTERNAL_ERROR() {
    return DravarenClientJNI.Status_INTERNAL_ERROR_get();
  }

  public final static int getTIMEOUT() {
    return DravarenClientJNI.Status_TIMEOUT_get();
  }

  public final static int getABORTED() {
    return DravarenClientJNI.Status_ABORTED_get();
  }

  public final static int getFUTURE_NOT_RESOLVED() {
    return DravarenClientJNI.Status_FUTURE_NOT_RESOLVED_get();
  }

  public final static int getSTOPPED() {
    return DravarenClientJNI.Status_STOPPED_get();
  }

  public final static int getPARSE() {
    return DravarenClientJNI.Status_PARSE_get();
  }

  public final static int getNOT_IMPLEMENTED() {
    return DravarenClientJNI.Status_NOT_IMPLEMENTED_get();
  }

  public final static int getNO_CHANNELS() {
    return DravarenClientJNI.Status_NO_CHANNELS_get();
  }

  public final static int getCONNECTION_REFUSED() {
    return DravarenClientJNI.Status_CONNECTION_REFUSED_get();
  }

  public final static int getNO_DATA() {
    return DravarenClientJNI.Status_NO_DATA_get();
  }

  public final static int getUNAUTHORIZED() {
    return DravarenClientJNI.Status_UNAUTHORIZED_get();
  }

  public final static int getFORBIDDEN() {
    return DravarenClientJNI.Status_FORBIDDEN_get();
  }

  public final static int getTOKEN_REJECTED() {
    return DravarenClientJNI.Status_TOKEN_REJECTED_get();
  }

  public final static int getUNKNOWN_PRODUCT_ID() {
    return DravarenClientJNI.Status_UNKNOWN_PRODUCT_ID_get();
  }

  public final static int getUNKNOWN_DEVICE_ID() {
    return DravarenClientJNI.Status_UNKNOWN_DEVICE_ID_get();
  }

  public final static int getUNKNOWN_SERVER_KEY() {
    return DravarenClientJNI.Status_UNKNOWN_SERVER_KEY_get();
  }

  public final static int getPORT_IN_USE() {
    return DravarenClientJNI.Status_PORT_IN_USE_get();
  }

  public final static int getCOULD_BLOCK() {
    return DravarenClientJNI.Status_COULD_BLOCK_get();
  }

  public final static int getDNS() {
    return DravarenClientJNI.Status_DNS_get();
  }

  public final static int getEND_OF_FILE() {
    return DravarenClientJNI.Status_END_OF_FILE_get();
  }

  public final static int getCLOSED() {
    return DravarenClientJNI.Status_CLOSED_get();
  }

  public final static int getNOT_CONNECTED() {
    return DravarenClientJNI.Status_NOT_CONNECTED_get();
  }

  public final static int getBAD_RESPONSE() {
    return DravarenClientJNI.Status_BAD_RESPONSE_get();
  }

  public final static int getNONE() {
    return DravarenClientJNI.Status_NONE_get();
  }

  public final static int getNOT_ATTACHED() {
    return DravarenClientJNI.Status_NOT_ATTACHED_get();
  }

  public final static int getNOT_FOUND() {
    return DravarenClientJNI.Status_NOT_FOUND_get();
  }

  public final static int getTOO_MANY_REQUESTS() {
    return DravarenClientJNI.Status_TOO_MANY_REQUESTS_get();
  }

}
