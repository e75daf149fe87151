// Stand-in for the vendor's DynArrayHelper, which openjdk-orb does not serve.
package org.omg.CORBA;

public abstract class DynArrayHelper {
  /**
   * Returns obj as a DynArray, or throws BAD_PARAM when it is not one.
   */
  public static DynArray narrow(org.omg.CORBA.Object obj) {
    if (obj == null || obj instanceof DynArray)
      return (DynArray)obj;
    throw new BAD_PARAM();
  }
}
