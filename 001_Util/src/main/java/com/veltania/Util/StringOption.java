/*
 * Implements a command-line option taking a fixed number of string arguments, one by default, read
 * from the arguments after the option or from a comma-separated property. getValues copies the
 * stored values out and getValue reads the first; isDefined turns true once a default is given or
 * a value is parsed.
 */
package com.veltania.Util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An option with one or more string parameters.
 **/
public class StringOption
    extends AbstractOption
{
    public StringOption(char ch)
    {
        this(ch, null, null);
    }

    public StringOption(String name)
    {
        this('\0', name, null);
    }

    public StringOption(char ch, String name)
    {
        this(ch, name, null);
    }

    public StringOption(char ch, String name, String property)
    {
        super(ch, name, property);
    }

    public StringOption(char ch, String name, String property,
                        int numParams)
    {
        super(ch, name, property);
        numParams_ = numParams;
    }

    public StringOption(char ch, String name, String property,
                        String defaultValue)
    {
        super(ch, name, property);
        hasValue_ = true;
        values_.addElement(defaultValue);
    }

    public StringOption(char ch, String name, String property,
                        int numParams, String[] defaultValues)
    {
        super(ch, name, property);
        // The default list must match the parameter count so later reads see as many values as
        // parse would store.
        if( numParams != defaultValues.length )
        {
        throw new IllegalArgumentException("Length of defaultValues != numParams");
        }
        numParams_ = numParams;
        hasValue_ = true;
        for(int i = 0; i < defaultValues.length; ++i) values_.addElement(defaultValues[i]);
    }


    public void parseProperty(String value)
        throws OptionException
    {
        // StringTokenizer skips empty fields, so with two parameters "a,b" passes and "a,,b" also
        // counts as two tokens, while "a" throws.
        StringTokenizer tokenizer = new StringTokenizer(value, ",");
        if(tokenizer.countTokens() != numParams_)
        {
            throw new OptionException("Invalid value `" + value +
                                      "' for property " + getProperty() +
                                      " - incorrect number of parameters");
        }
        values_.removeAllElements();
        while(tokenizer.hasMoreTokens())
        {
            values_.addElement(tokenizer.nextToken());
        }
        hasValue_ = true;
    }

    public void parse(String[] args, int offset)
        throws OptionException
    {
        // Counts the arguments after the option. Example: three args, the option at offset 1 and
        // two parameters leave 3 - 2 = 1, so it throws.
        if((args.length - (offset + 1)) < numParams_)
        {
            throw new OptionException("Expected " + numParams_ +
                                      " argument(s) to option `" +
                                      args[offset] + "'");
        }
        values_ = new Vector();
        // Nulls the option and each consumed parameter so OptionFilter.parse skips them instead of
        // returning them as leftover arguments.
        args[offset++] = null;
        for(int i = 0; i < numParams_; ++i)
        {
            values_.addElement(args[offset]);
            args[offset++] = null;
        }
        hasValue_ = true;
        parseAction();
    }

    public boolean isDefined()
    {
        return hasValue_;
    }

    public String[] getValues()
    {
        String[] result = new String[values_.size()];
        values_.copyInto(result);
        return result;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when no value is held, such as before any default or
     * parse.
     */
    public String getValue()
    {
	    return (String) values_.elementAt(0);
    }
    
    /**
     * Called when the value is defined.
     **/
    protected void parseAction()
        throws OptionException
    {
    }

    private Vector values_ = new Vector();
    int numParams_ = 1;
    private boolean hasValue_ = false;
}
