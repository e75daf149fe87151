// Stand-in for the vendor's timeout policy (type 5), which no package serves. It only records the
// milliseconds: nothing in this stand-in cuts a slow call short.
package com.veltania.CORBA;

public class TimeoutPolicy extends org.omg.CORBA.LocalObject implements org.omg.CORBA.Policy {
  private final int timeout_;

  public TimeoutPolicy(int milliseconds) {
    timeout_ = milliseconds;
  }

  /**
   * Returns the timeout in milliseconds.
   */
  public int timeout() {
    return timeout_;
  }

  public int policy_type() {
    return ORB.TIMEOUT_POLICY_TYPE;
  }

  public org.omg.CORBA.Policy copy() {
    return new TimeoutPolicy(timeout_);
  }

  public void destroy() {
  }
}
