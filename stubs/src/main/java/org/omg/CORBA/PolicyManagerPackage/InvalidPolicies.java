// Stand-in for the vendor's InvalidPolicies exception, which openjdk-orb does not serve.
package org.omg.CORBA.PolicyManagerPackage;

public final class InvalidPolicies extends org.omg.CORBA.UserException {
}
