/*
 * Adds a client-side timeout to an object reference by building a timeout policy from an Any
 * holding the millisecond value and adding it as an override on the reference's delegate. The ORB
 * is a static field set by the constructor, so an instance must be built before setTimeout is
 * called.
 */
package com.veltania.Util.CORBA;

public final class Policies {
  private static org.omg.CORBA.ORB orb_;

  public static org.omg.CORBA.Object setTimeout(org.omg.CORBA.Object obj, int millisecond) {
    org.omg.CORBA.Any anyLong = orb_.create_any();
    anyLong.insert_long(millisecond);
    org.omg.CORBA.Policy[] policies = new org.omg.CORBA.Policy[1];
    try {
      policies[0] = ((com.veltania.CORBA.ORB)orb_).create_policy(com.veltania.CORBA.ORB.TIMEOUT_POLICY_TYPE, anyLong);
      // Requires the ORB and the reference's delegate to be the com.veltania.CORBA types. Any other
      // implementation throws ClassCastException here.
      org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl)obj;
      com.veltania.CORBA.Delegate delegate = (com.veltania.CORBA.Delegate)impl._get_delegate();
      return delegate.set_policy_overrides(policies, org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
    } catch (org.omg.CORBA.PolicyManagerPackage.InvalidPolicies ip) {
    } catch (org.omg.CORBA.PolicyError e) {
    } catch (org.omg.CORBA.BAD_OPERATION bad_op) {
    } 
    // On policy errors or BAD_OPERATION the original reference is returned unchanged.
    return obj;
  }

  public Policies(org.omg.CORBA.ORB orb) {
    orb_ = orb;
  }
}
