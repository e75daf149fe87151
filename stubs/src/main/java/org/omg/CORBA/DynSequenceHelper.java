// Stand-in for the vendor's DynSequenceHelper, which openjdk-orb does not serve.
package org.omg.CORBA;

public abstract class DynSequenceHelper {
  /**
   * Returns obj as a DynSequence, or throws BAD_PARAM when it is not one.
   */
  public static DynSequence narrow(org.omg.CORBA.Object obj) {
    if (obj == null || obj instanceof DynSequence)
      return (DynSequence)obj;
    throw new BAD_PARAM();
  }
}
