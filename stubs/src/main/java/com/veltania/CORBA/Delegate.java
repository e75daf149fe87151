// Stand-in for the vendor's client delegate, which no package serves. It hands on to openjdk-orb's
// CorbaClientDelegateImpl and holds the policy overrides of one reference. The timeout policy is
// recorded and can be read back, but slow calls are not cut short.
package com.veltania.CORBA;

import com.sun.corba.se.spi.transport.CorbaContactInfoList;

public class Delegate extends com.sun.corba.se.impl.protocol.CorbaClientDelegateImpl {
  private final java.util.Hashtable overrides_ = new java.util.Hashtable();

  public Delegate(ORB orb, CorbaContactInfoList contactInfoList) {
    super(orb, contactInfoList);
  }

  /**
   * Returns a new reference to the same object whose delegate holds the given policies:
   * ADD_OVERRIDE keeps the overrides held here, SET_OVERRIDE drops them. This reference is not
   * changed.
   */
  public org.omg.CORBA.Object set_policy_overrides(org.omg.CORBA.Policy[] policies,
                                                   org.omg.CORBA.SetOverrideType type)
    throws org.omg.CORBA.PolicyManagerPackage.InvalidPolicies {
    Delegate delegate = new Delegate((ORB)getBroker(),
                                     (CorbaContactInfoList)getContactInfoList());
    if (type == org.omg.CORBA.SetOverrideType.ADD_OVERRIDE)
      delegate.overrides_.putAll(overrides_);
    for (int i=0; i < policies.length; i++)
      delegate.overrides_.put(policies[i].policy_type(), policies[i].copy());
    org.omg.CORBA.portable.ObjectImpl result = new com.sun.corba.se.impl.corba.CORBAObjectImpl();
    result._set_delegate(delegate);
    return result;
  }

  /**
   * Returns the override of the given type, or throws INV_POLICY when there is none.
   */
  public org.omg.CORBA.Policy get_policy(org.omg.CORBA.Object self, int type) {
    org.omg.CORBA.Policy policy = (org.omg.CORBA.Policy)overrides_.get(type);
    if (policy == null)
      throw new org.omg.CORBA.INV_POLICY();
    return policy;
  }
}
