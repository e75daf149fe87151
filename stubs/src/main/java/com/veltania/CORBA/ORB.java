// Stand-in for the vendor's ORB class, which no package serves. It hands on to openjdk-orb's
// ORBImpl, adds the timeout policy (type 5) and gives every reference it makes a Delegate.
package com.veltania.CORBA;

public class ORB extends com.sun.corba.se.impl.orb.ORBImpl {
  /**
   * The policy type of TimeoutPolicy.
   */
  public static final int TIMEOUT_POLICY_TYPE = 5;

  protected void set_parameters(String[] args, java.util.Properties props) {
    super.set_parameters(args, props);
    setClientDelegateFactory(contactInfoList -> new Delegate(this, contactInfoList));
  }

  /**
   * A timeout policy is made from an Any holding a long of milliseconds; other types go to
   * openjdk-orb.
   */
  public synchronized org.omg.CORBA.Policy create_policy(int type, org.omg.CORBA.Any value)
    throws org.omg.CORBA.PolicyError {
    if (type != TIMEOUT_POLICY_TYPE)
      return super.create_policy(type, value);
    return new TimeoutPolicy(value.extract_long());
  }
}
