package com.veltania.Util.CORBA;

import com.veltania.Util.AppHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Helpers to obtain CORBA objects from stringified object references.
 */
public class IORUtil {
  /**
   * Obtain a CORBA object from a String.
   *
   * @param ref 	The CORBA object reference in string form.
   * @param exception	If something goes wrong, this StringBuffer will
   *			contain a message.
   * @return		null if something was wrong, otherwise the
   *                    org.omg.CORBA.Object.
   **/
  public static org.omg.CORBA.Object getObject(String ref, StringBuffer exception) {
    org.omg.CORBA.Object obj = null;
    org.omg.CORBA.ORB orb = ORBManager.ORB();
    // Cleared first, so an empty buffer after the call means success and a non-empty one means
    // null was returned.
    exception.setLength(0);

    //
    // Convert the stringified reference into an object
    //
    try {
      obj = orb.string_to_object(ref);
      // A string that yields a nil reference is reported the same way as a malformed one.
      if (obj == null)
	exception.append(AppHelper.getString("InvalidObjectKey"));
    } catch (org.omg.CORBA.SystemException ex) {
      exception.append(AppHelper.getString("InvalidObjectKey"));
    }
    return obj;
  }

  /**
   * Obtain a CORBA object from a file.
   *
   * @param filename 	The file the object reference is stored in.
   * @param exception 	If something goes wrong, this StringBuffer will
   *			contain a message.
   * @return		null if something was wrong, otherwise the
   *                    org.omg.CORBA.Object.
   **/
  public static org.omg.CORBA.Object getObject(File filename, StringBuffer exception) {
    FileReader is = null;
    org.omg.CORBA.Object obj = null;
    org.omg.CORBA.ORB orb = ORBManager.ORB();
    exception.setLength(0);

    //
    // Read the first line of the file and convert it into an object
    //
    try {
      // Checked up front so a missing file gets its own message rather than the generic file
      // error.
      if (!filename.exists())
	exception.append(AppHelper.getFormattedString("FileNotFoundKey", filename.getAbsolutePath()));
      else {
	try {
	  is = new FileReader(filename);
	  BufferedReader reader = new BufferedReader(is);
	  // Only the first line holds the reference. Anything after it is ignored.
	  String ref = reader.readLine();
	  is.close();
	  obj = orb.string_to_object(ref);
	  if (obj == null)
	    exception.append(AppHelper.getString("InvalidObjectKey"));
	} catch (IOException ex) {
	  exception.append(AppHelper.getFormattedString("FileErrorKey", filename.getAbsolutePath()));
	} finally {
	  try {
	    if (is != null)
	      is.close();
	  } catch (IOException ex) {
	  }
	}
      }
    } catch (org.omg.CORBA.SystemException ex) {
      // Failures of string_to_object land here after the file has already been read and closed.
      exception.append(AppHelper.getString("InvalidObjectKey"));
    }
    return obj;
  }
}
