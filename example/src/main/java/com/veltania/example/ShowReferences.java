/*
 * Parses an optional timeout, then turns each remaining argument into a CORBA object reference,
 * prints it as an Any through AnyWriter and reports its timeout policy. Arguments that look like
 * IOR, corbaloc or corbaname strings are resolved directly; anything else is read as a file. The
 * message bundle, the ORB and Policies are set up once, before the first reference is resolved.
 */
package com.veltania.example;

import com.veltania.CORBA.ORB;
import com.veltania.CORBA.TimeoutPolicy;
import com.veltania.Util.AppHelper;
import com.veltania.Util.OptionException;
import com.veltania.Util.OptionFilter;
import com.veltania.Util.StringOption;
import com.veltania.Util.CORBA.AnyWriter;
import com.veltania.Util.CORBA.IORUtil;
import com.veltania.Util.CORBA.ORBManager;
import com.veltania.Util.CORBA.Policies;

/**
 * Example: prints each object reference given, a stringified reference (IOR or corbaloc) or a
 * file holding one, with its timeout.
 *
 * Usage: ShowReferences [-t|--timeout MS] REFERENCE|FILE...
 */
public class ShowReferences {
  public static void main(String[] args) {
    OptionFilter filter = new OptionFilter();
    StringOption timeout = new StringOption('t', "timeout");
    filter.addOption(timeout);
    String[] refs;
    int milliseconds = 0;
    try {
      // parse returns the arguments that no option took; these are the references.
      refs = filter.parse(args);
      if (timeout.isDefined())
        milliseconds = Integer.parseInt(timeout.getValue());
    } catch (OptionException ex) {
      System.err.println(ex.getMessage());
      return;
    }

    AppHelper.init("com.veltania.Util.CORBA.Messages");
    org.omg.CORBA.ORB orb = ORBManager.ORB();
    new Policies(orb);
    AnyWriter writer = new AnyWriter();

    for (int i=0; i < refs.length; i++) {
      StringBuffer message = new StringBuffer();
      org.omg.CORBA.Object obj;
      // The prefix check ignores case, so "ior:..." also counts as a string; anything else,
      // including a plain path, is taken as a file name.
      if (refs[i].matches("(?i)(IOR|corbaloc|corbaname):.*"))
        obj = IORUtil.getObject(refs[i], message);
      else
        obj = IORUtil.getObject(new java.io.File(refs[i]), message);
      // On failure, IORUtil leaves the reason in message, which is printed beside the argument
      // before the loop moves on.
      if (obj == null) {
        System.out.println(refs[i] + ": " + message);
        continue;
      }
      // setTimeout gives a new reference, so obj is replaced; without -t the original reference is
      // kept.
      if (timeout.isDefined())
        obj = Policies.setTimeout(obj, milliseconds);

      org.omg.CORBA.Any any = orb.create_any();
      // Wrapping the reference in an Any lets AnyWriter print it like any other value.
      org.omg.CORBA.ObjectHelper.insert(any, obj);
      System.out.println(refs[i] + ":");
      writer.print(any);
      // A reference with no timeout override throws INV_POLICY, which is reported as none.
      try {
        System.out.println("timeout: " + ((TimeoutPolicy)obj._get_policy(ORB.TIMEOUT_POLICY_TYPE)).timeout() + " ms");
      } catch (org.omg.CORBA.INV_POLICY ex) {
        System.out.println("timeout: none");
      }
    }
  }
}
