// Stand-in for the vendor's DynUnionHelper, which openjdk-orb does not serve.
package org.omg.CORBA;

public abstract class DynUnionHelper {
  /**
   * Returns obj as a DynUnion, or throws BAD_PARAM when it is not one.
   */
  public static DynUnion narrow(org.omg.CORBA.Object obj) {
    if (obj == null || obj instanceof DynUnion)
      return (DynUnion)obj;
    throw new BAD_PARAM();
  }
}
