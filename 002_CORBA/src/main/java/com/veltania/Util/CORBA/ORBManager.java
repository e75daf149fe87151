package com.veltania.Util.CORBA;

/**
 * Holds the process's ORB.
 */
public class ORBManager {
  private static org.omg.CORBA.ORB orb_;

  /**
   * Returns the process's ORB, made on the first call. Its class is chosen as with any ORB, e.g.
   * by -Dorg.omg.CORBA.ORBClass.
   */
  public static synchronized org.omg.CORBA.ORB ORB() {
    if (orb_ == null)
      orb_ = org.omg.CORBA.ORB.init(new String[0], null);
    return orb_;
  }
}
