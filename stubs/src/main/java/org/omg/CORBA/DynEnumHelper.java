// Stand-in for the vendor's DynEnumHelper, which openjdk-orb does not serve.
package org.omg.CORBA;

public abstract class DynEnumHelper {
  /**
   * Returns obj as a DynEnum, or throws BAD_PARAM when it is not one.
   */
  public static DynEnum narrow(org.omg.CORBA.Object obj) {
    if (obj == null || obj instanceof DynEnum)
      return (DynEnum)obj;
    throw new BAD_PARAM();
  }
}
