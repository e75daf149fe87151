/*
 * Loads one resource bundle into a static field and looks up strings, characters, objects and
 * MessageFormat patterns in it by key. init must run before any getter, since each lookup reads
 * the bundle that init stores.
 */
package com.veltania.Util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AppHelper
{
    protected AppHelper()
    {
    }

    /**
     * A missing bundle ends the process with exit status 1 rather than throwing.
     */
    public static void init(String bundle)
    {
        try
        {
            resources_ = ResourceBundle.getBundle(bundle);
        }
        catch(MissingResourceException ex)
        {
            System.err.println("Unable to find resource bundle '" +
                               bundle + "'");
            System.exit(1);
        }
    }

    public static String getString(String key)
    {
        return (String)getObject(key);
    }

    public static char getChar(String key)
    {
        Character ch = (Character)getObject(key);
        return ch.charValue();
    }

    /**
     * A missing key is reported on standard error and yields null instead of an exception.
     */
    public static Object getObject(String key)
    {
        Object result = null;
        try
        {
            result = resources_.getObject(key);
        }
        catch(MissingResourceException ex)
        {
            System.err.println("No value found for resource '" + key + "'");
        }
        return result;
    }

    /**
     * Wraps arg as the only element, so it fills placeholder {0}.
     */
    public static String getFormattedString(String key, Object arg)
    {
        Object[] args = new Object[] { arg };
        return getFormattedString(key, args);
    }

    public static String getFormattedString(String key, Object[] args)
    {
        String fmt = getString(key);
        return MessageFormat.format(fmt, args);
    }

    static ResourceBundle resources_;
}
