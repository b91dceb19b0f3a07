/*
 * Holds a native mDNS discovery result and reads its action, device id, product id, service
 * instance name and TXT items through the JNI bindings. delete frees the native object only when
 * this wrapper owns it, then zeroes the pointer, so a later delete or finalize does nothing. The
 * nested Action class maps the native integer action code to one of three constants.
 */
package com.dravaren.edge.client.swig;

public class MdnsResult {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public MdnsResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MdnsResult obj) {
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
        DravarenClientJNI.delete_MdnsResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Action getAction() {
    return Action.swigToEnum(DravarenClientJNI.MdnsResult_getAction(swigCPtr, this));
  }

  public String getDeviceId() {
    return DravarenClientJNI.MdnsResult_getDeviceId(swigCPtr, this);
  }

  public String getProductId() {
    return DravarenClientJNI.MdnsResult_getProductId(swigCPtr, this);
  }

  public String getServiceInstanceName() {
    return DravarenClientJNI.MdnsResult_getServiceInstanceName(swigCPtr, this);
  }

  public String getTxtItems() {
    return DravarenClientJNI.MdnsResult_getTxtItems(swigCPtr, this);
  }

  public final static class Action {
    public final static Action ADD = new Action("ADD");
    public final static Action UPDATE = new Action("UPDATE");
    public final static Action REMOVE = new Action("REMOVE");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * First tries the value as an array index, which works because ADD, UPDATE and REMOVE take 0,
     * 1 and 2 from swigNext; for example, 1 returns UPDATE at once. If that fails, it scans every
     * entry and throws IllegalArgumentException for an unknown code such as 5.
     */
    public static Action swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    private Action(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Gives a constant an explicit value and moves swigNext past it, so any constant declared
     * afterwards continues from that value plus one.
     */
    private Action(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private Action(String swigName, Action swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static Action[] swigValues = { ADD, UPDATE, REMOVE };
    /**
     * This initializer runs after the three constants have already taken 0, 1 and 2 from the
     * default of 0, and it resets the counter to 0 once they exist.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
