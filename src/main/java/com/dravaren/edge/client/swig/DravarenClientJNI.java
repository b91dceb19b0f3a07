/*
 * Declares the static native entry points that the wrapper classes in this package call to reach
 * the native client library, plus three Java methods that native code calls back into. The static
 * initializer loads two native libraries and runs module initialization before any binding here
 * can be used, and it ends the process if loading fails. Each instance binding takes the raw
 * native pointer of its target together with the Java wrapper object, so wrappers such as Stream
 * and Status pass their stored pointer and this. Bindings returning long hand back a native
 * pointer that the caller wraps. The director bindings tie Java subclasses to native objects so
 * native code can invoke their overridden methods.
 */
package com.dravaren.edge.client.swig;

import java.math.BigInteger;

public class DravarenClientJNI {
  static {
	// The libraries are loaded in a fixed order, dravaren_client first and then
	// dravaren_client_jni; both must load before any native method in this class can link.
	try {
		System.loadLibrary("dravaren_client");
		System.loadLibrary("dravaren_client_jni");
	} catch (UnsatisfiedLinkError e) {
	  // A load failure is printed to standard error and the JVM exits with status 1 rather than
	  // rethrowing, so no caller ever sees this class half initialized.
	  System.err.println("Native code library failed to load. \n" + e);
	  System.exit(1);
	}
    // Runs only after both libraries have loaded, because it is itself a native method; a static
    // initializer runs once per class loading, so this hook does too.
    swig_module_init();
  }

  /**
   * Returns a native pointer for a new callback object; a Java subclass is then bound to it
   * through ConnectionEventsCallback_director_connect.
   */
  public final static native long new_ConnectionEventsCallback();
  /**
   * Two onEvent entries exist: the SwigExplicit form calls the native base implementation
   * directly, while the plain form dispatches on the native object and can reach a Java override
   * through SwigDirector_ConnectionEventsCallback_onEvent below.
   */
  public final static native void ConnectionEventsCallback_onEventSwigExplicitConnectionEventsCallback(long jarg1, ConnectionEventsCallback jarg1_, int jarg2);
  public final static native void ConnectionEventsCallback_onEvent(long jarg1, ConnectionEventsCallback jarg1_, int jarg2);
  /**
   * The event codes are fetched from native code at run time, so their numeric values come from
   * the library and are never fixed in Java.
   */
  public final static native int ConnectionEventsCallback_CONNECTED();
  public final static native int ConnectionEventsCallback_CLOSED();
  public final static native int ConnectionEventsCallback_CHANNEL_CHANGED();
  /**
   * Binds the Java object obj to the native pointer cptr; mem_own says whether the Java side owns
   * the native memory, and weak_global whether native code holds obj through a weak global
   * reference.
   */
  public final static native void ConnectionEventsCallback_director_connect(ConnectionEventsCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Switches ownership of an already connected director object, taking it when take_or_release is
   * true and releasing it when false.
   */
  public final static native void ConnectionEventsCallback_change_ownership(ConnectionEventsCallback obj, long cptr, boolean take_or_release);
  public final static native void delete_ConnectionEventsCallback(long jarg1);
  public final static native long new_Logger();
  /**
   * The message travels as its native pointer plus its wrapper, following the same
   * pointer-and-wrapper pairing as every instance binding here.
   */
  public final static native void Logger_log(long jarg1, Logger jarg1_, long jarg2, LogMessage jarg2_);
  public final static native void Logger_director_connect(Logger obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void Logger_change_ownership(Logger obj, long cptr, boolean take_or_release);
  public final static native void delete_Logger(long jarg1);
  public final static native String LogMessage_getMessage(long jarg1, LogMessage jarg1_);
  public final static native String LogMessage_getSeverity(long jarg1, LogMessage jarg1_);
  public final static native void delete_LogMessage(long jarg1);
  /**
   * Registers a FutureCallback on a future; a director-connected callback is reached from native
   * code through SwigDirector_FutureCallback_run with a Status.
   */
  public final static native void Future_callback(long jarg1, Future jarg1_, long jarg2, FutureCallback jarg2_);
  public final static native void delete_Future(long jarg1);
  public final static native void delete_FutureVoid(long jarg1);
  public final static native void FutureVoid_waitForResult(long jarg1, FutureVoid jarg1_);
  public final static native void FutureVoid_getResult(long jarg1, FutureVoid jarg1_);
  /**
   * Converts a FutureVoid native pointer into a pointer to its Future base, so the same native
   * object can be used through the Future bindings such as Future_callback; the Buffer and
   * MdnsResult variants below do the same.
   */
  public final static native long FutureVoid_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_FutureBuffer(long jarg1);
  /**
   * Buffer results arrive as Java byte arrays, whereas the MdnsResult futures below return a
   * native pointer that the caller wraps as MdnsResult.
   */
  public final static native byte[] FutureBuffer_waitForResult(long jarg1, FutureBuffer jarg1_);
  public final static native byte[] FutureBuffer_getResult(long jarg1, FutureBuffer jarg1_);
  public final static native long FutureBuffer_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_FutureMdnsResult(long jarg1);
  public final static native long FutureMdnsResult_waitForResult(long jarg1, FutureMdnsResult jarg1_);
  public final static native long FutureMdnsResult_getResult(long jarg1, FutureMdnsResult jarg1_);
  public final static native long FutureMdnsResult_SWIGSmartPtrUpcast(long jarg1);
  public final static native long new_FutureCallback();
  public final static native void FutureCallback_run(long jarg1, FutureCallback jarg1_, long jarg2, Status jarg2_);
  public final static native void FutureCallback_director_connect(FutureCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void FutureCallback_change_ownership(FutureCallback obj, long cptr, boolean take_or_release);
  public final static native void delete_FutureCallback(long jarg1);
  public final static native void Stream_abort(long jarg1, Stream jarg1_);
  /**
   * Every Stream operation except abort returns a native future pointer; Stream wraps a nonzero
   * pointer as an owned FutureVoid or FutureBuffer and maps 0 to null.
   */
  public final static native long Stream_open(long jarg1, Stream jarg1_, long jarg2);
  public final static native long Stream_readSome(long jarg1, Stream jarg1_, long jarg2);
  public final static native long Stream_readAll(long jarg1, Stream jarg1_, long jarg2);
  /**
   * The payload is passed as the Java byte array itself, with no separate length argument.
   */
  public final static native long Stream_write(long jarg1, Stream jarg1_, byte[] jarg2);
  public final static native long Stream_close(long jarg1, Stream jarg1_);
  public final static native void delete_Stream(long jarg1);
  /**
   * Coap_execute returns a future pointer, while the response getters return plain ints and a byte
   * array.
   */
  public final static native long Coap_execute(long jarg1, Coap jarg1_);
  public final static native int Coap_getResponseStatusCode(long jarg1, Coap jarg1_);
  public final static native int Coap_getResponseContentFormat(long jarg1, Coap jarg1_);
  public final static native byte[] Coap_getResponsePayload(long jarg1, Coap jarg1_);
  /**
   * The request payload is set as a content format int followed by the payload bytes.
   */
  public final static native void Coap_setRequestPayload(long jarg1, Coap jarg1_, int jarg2, byte[] jarg3);
  public final static native void delete_Coap(long jarg1);
  public final static native long Connection_close(long jarg1, Connection jarg1_);
  public final static native void Connection_setProductId(long jarg1, Connection jarg1_, String jarg2);
  public final static native void Connection_setDeviceId(long jarg1, Connection jarg1_, String jarg2);
  public final static native void Connection_setServerKey(long jarg1, Connection jarg1_, String jarg2);
  public final static native void Connection_setServerUrl(long jarg1, Connection jarg1_, String jarg2);
  public final static native void Connection_setServerConnectToken(long jarg1, Connection jarg1_, String jarg2);
  public final static native void Connection_setServerJwtToken(long jarg1, Connection jarg1_, String jarg2);
  public final static native void Connection_setPrivateKey(long jarg1, Connection jarg1_, String jarg2);
  public final static native int Connection_getType(long jarg1, Connection jarg1_);
  public final static native void Connection_setApplicationName(long jarg1, Connection jarg1_, String jarg2);
  public final static native void Connection_setApplicationVersion(long jarg1, Connection jarg1_, String jarg2);
  /**
   * Connection setters take strings and return nothing, while connect, close, createCoap,
   * passwordAuthenticate, createStream and createTcpTunnel return native pointers for the caller
   * to wrap.
   */
  public final static native long Connection_connect(long jarg1, Connection jarg1_);
  public final static native long Connection_createCoap(long jarg1, Connection jarg1_, String jarg2, String jarg3);
  public final static native long Connection_passwordAuthenticate(long jarg1, Connection jarg1_, String jarg2, String jarg3);
  public final static native long Connection_createStream(long jarg1, Connection jarg1_);
  public final static native long Connection_createTcpTunnel(long jarg1, Connection jarg1_);
  public final static native String Connection_getClientFingerprint(long jarg1, Connection jarg1_);
  public final static native String Connection_getDeviceFingerprint(long jarg1, Connection jarg1_);
  public final static native void Connection_setOptions(long jarg1, Connection jarg1_, String jarg2);
  /**
   * Listeners are added and removed by passing the callback's native pointer together with its
   * wrapper.
   */
  public final static native void Connection_addEventsListener(long jarg1, Connection jarg1_, long jarg2, ConnectionEventsCallback jarg2_);
  public final static native void Connection_removeEventsListener(long jarg1, Connection jarg1_, long jarg2, ConnectionEventsCallback jarg2_);
  public final static native String Connection_getOptions(long jarg1, Connection jarg1_);
  public final static native void Connection_enableDirectCandidates(long jarg1, Connection jarg1_);
  /**
   * A direct candidate is given as a host string and an int port.
   */
  public final static native void Connection_addDirectCandidate(long jarg1, Connection jarg1_, String jarg2, int jarg3);
  public final static native void Connection_endOfDirectCandidates(long jarg1, Connection jarg1_);
  /**
   * The three channel error codes are returned as plain ints rather than as Status objects.
   */
  public final static native int Connection_getLocalChannelErrorCode(long jarg1, Connection jarg1_);
  public final static native int Connection_getRemoteChannelErrorCode(long jarg1, Connection jarg1_);
  public final static native int Connection_getDirectCandidatesChannelErrorCode(long jarg1, Connection jarg1_);
  public final static native String Connection_getInfo(long jarg1, Connection jarg1_);
  public final static native void delete_Connection(long jarg1);
  public final static native void Context_setLogLevel(long jarg1, Context jarg1_, String jarg2);
  public final static native void Context_setLogger(long jarg1, Context jarg1_, long jarg2, Logger jarg2_);
  public final static native long Context_createMdnsResolver(long jarg1, Context jarg1_, String jarg2);
  public final static native String Context_createPrivateKey(long jarg1, Context jarg1_);
  /**
   * Context_create takes no receiver pointer and returns a new native context; createConnection
   * and createMdnsResolver then take that context pointer as their receiver, and Context_version
   * likewise needs no receiver.
   */
  public final static native long Context_create();
  public final static native long Context_createConnection(long jarg1, Context jarg1_);
  /**
   * The Wi-Fi network handle is passed as a BigInteger, the only binding that uses the java.math
   * import.
   */
  public final static native void Context_setAndroidWifiNetworkHandle(long jarg1, Context jarg1_, BigInteger jarg2);
  public final static native String Context_version();
  public final static native void delete_Context(long jarg1);
  public final static native void MdnsResolver_stop(long jarg1, MdnsResolver jarg1_);
  public final static native long MdnsResolver_getResult(long jarg1, MdnsResolver jarg1_);
  public final static native void delete_MdnsResolver(long jarg1);
  public final static native int MdnsResult_getAction(long jarg1, MdnsResult jarg1_);
  public final static native String MdnsResult_getDeviceId(long jarg1, MdnsResult jarg1_);
  public final static native String MdnsResult_getProductId(long jarg1, MdnsResult jarg1_);
  public final static native String MdnsResult_getServiceInstanceName(long jarg1, MdnsResult jarg1_);
  public final static native String MdnsResult_getTxtItems(long jarg1, MdnsResult jarg1_);
  public final static native void delete_MdnsResult(long jarg1);
  /**
   * Builds a native status from an int error code and returns its pointer for Status to own.
   */
  public final static native long new_Status(int jarg1);
  public final static native boolean Status_ok(long jarg1, Status jarg1_);
  public final static native int Status_getErrorCode(long jarg1, Status jarg1_);
  public final static native String Status_getName(long jarg1, Status jarg1_);
  public final static native String Status_getDescription(long jarg1, Status jarg1_);
  public final static native void delete_Status(long jarg1);
  /**
   * Each Status_*_get returns the native code for one named status, and Status exposes them
   * through static getters, so Java code never hardcodes these numbers.
   */
  public final static native int Status_UNKNOWN_get();
  public final static native int Status_OK_get();
  public final static native int Status_INVALID_ARGUMENT_get();
  public final static native int Status_INVALID_STATE_get();
  public final static native int Status_OPERATION_IN_PROGRESS_get();
  public final static native int Status_INTERNAL_ERROR_get();
  public final static native int Status_TIMEOUT_get();
  public final static native int Status_ABORTED_get();
  public final static native int Status_FUTURE_NOT_RESOLVED_get();
  public final static native int Status_STOPPED_get();
  public final static native int Status_PARSE_get();
  public final static native int Status_NOT_IMPLEMENTED_get();
  public final static native int Status_NO_CHANNELS_get();
  public final static native int Status_CONNECTION_REFUSED_get();
  public final static native int Status_NO_DATA_get();
  public final static native int Status_UNAUTHORIZED_get();
  public final static native int Status_FORBIDDEN_get();
  public final static native int Status_TOKEN_REJECTED_get();
  public final static native int Status_UNKNOWN_PRODUCT_ID_get();
  public final static native int Status_UNKNOWN_DEVICE_ID_get();
  public final static native int Status_UNKNOWN_SERVER_KEY_get();
  public final static native int Status_PORT_IN_USE_get();
  public final static native int Status_COULD_BLOCK_get();
  public final static native int Status_DNS_get();
  public final static native int Status_END_OF_FILE_get();
  public final static native int Status_CLOSED_get();
  public final static native int Status_NOT_CONNECTED_get();
  public final static native int Status_BAD_RESPONSE_get();
  public final static native int Status_NONE_get();
  public final static native int Status_NOT_ATTACHED_get();
  public final static native int Status_NOT_FOUND_get();
  public final static native int Status_TOO_MANY_REQUESTS_get();
  /**
   * The two overloads are told apart by their suffix: __SWIG_0 builds the exception from an
   * existing Status given as pointer plus wrapper, and __SWIG_1 builds it from a bare int code.
   */
  public final static native long new_DravarenException__SWIG_0(long jarg1, Status jarg1_);
  public final static native long new_DravarenException__SWIG_1(int jarg1);
  public final static native long DravarenException_status(long jarg1, DravarenException jarg1_);
  public final static native String DravarenException_what(long jarg1, DravarenException jarg1_);
  public final static native void delete_DravarenException(long jarg1);

  /**
   * Called from native code when a director-connected callback fires; it forwards the int event
   * code to the Java override of onEvent.
   */
  public final static void SwigDirector_ConnectionEventsCallback_onEvent(ConnectionEventsCallback jself, int arg0) {
    jself.onEvent(arg0);
  }

  /**
   * Native code passes the log message as a raw pointer, which is wrapped here with the ownership
   * flag set to true before the Java override of log sees it.
   */
  public final static void SwigDirector_Logger_log(Logger jself, long jarg2) {
    jself.log(new LogMessage(jarg2, true));
  }

  /**
   * The status is wrapped with ownership true, so Status.delete, or finalize, frees the native
   * status once the Java run override is done with it.
   */
  public final static void SwigDirector_FutureCallback_run(FutureCallback jself, long jarg2) {
    jself.run(new Status(jarg2, true));
  }

  /**
   * Private and called only from the static initializer, after both native libraries have loaded.
   */
  private final static native void swig_module_init();
}
