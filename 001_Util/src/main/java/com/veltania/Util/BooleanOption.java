/*
 * Implements a command-line flag with no argument that holds one boolean, set true when the flag
 * appears or true or false from a property. Each path that sets the value marks it defined and
 * then calls parseAction, which subclasses can override.
 */
package com.veltania.Util;

/**
 * An option with no parameters.
 **/
public class BooleanOption
    extends AbstractOption
{
    public BooleanOption(char ch)
    {
        this(ch, null, null);
    }

    public BooleanOption(String name)
    {
        this('\0', name, null);
    }

    public BooleanOption(char ch, String name)
    {
        this(ch, name, null);
    }

    public BooleanOption(char ch, String name, String property)
    {
        super(ch, name, property);
        value_ = false;
        hasValue_ = false;
    }
    
    /**
     * Giving a default marks the option defined at once, so isDefined is true even if nothing is
     * parsed.
     */
    public BooleanOption(char ch, String name, String property, boolean defaultValue)
    {
        super(ch, name, property);
        value_ = defaultValue;
        hasValue_ = true;
    }

    public void parseProperty(String value)
        throws OptionException
    {
        // Accepts true or false in any letter case; any other text throws OptionException.
        if(value.equalsIgnoreCase("true"))
        {
            hasValue_ = true;
            value_ = true;
            parseAction();
        }
        else if(value.equalsIgnoreCase("false"))
        {
            hasValue_ = true;
            value_ = false;
            parseAction();
        }
        else
        {
            throw new OptionException("Invalid value `" + value +
                                      "' for property " + getProperty() +
                                      " - expected true or false");
        }
    }

    public void parse(String[] args, int offset)
        throws OptionException
    {
        // Nulls the flag's slot in args so the entry reads as consumed.
        args[offset] = null;
        hasValue_ = true;
        value_ = true;
        parseAction();
    }

    public boolean isDefined()
    {
        return hasValue_;
    }

    public boolean getValue()
    {
        return value_;
    }

    /**
     * Called when the value is defined.
     **/
    protected void parseAction()
        throws OptionException
    {
    }

    private boolean value_;
    private boolean hasValue_;
}
