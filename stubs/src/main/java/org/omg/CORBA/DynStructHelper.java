// Stand-in for the vendor's DynStructHelper, which openjdk-orb does not serve.
package org.omg.CORBA;

public abstract class DynStructHelper {
  /**
   * Returns obj as a DynStruct, or throws BAD_PARAM when it is not one.
   */
  public static DynStruct narrow(org.omg.CORBA.Object obj) {
    if (obj == null || obj instanceof DynStruct)
      return (DynStruct)obj;
    throw new BAD_PARAM();
  }
}
