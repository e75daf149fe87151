package com.veltania.Util;

/**
 * Thrown to indicate a problem parsing options.
 **/
public class OptionException
    extends Exception
{
    /**
     * Thrown for bad property values or missing option arguments. The message is shown to users.
     */
    public OptionException()
    {
        super();
    }

    public OptionException(String message)
    {
        super(message);
    }
}
