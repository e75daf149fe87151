package com.veltania.Util;

/**
 * A base class for options.
 **/
public abstract class AbstractOption
    implements Option
{
    public AbstractOption(char ch)
    {
        this(ch, null, null);
    }

    public AbstractOption(String name)
    {
        this('\0', name, null);
    }

    public AbstractOption(char ch, String name)
    {
        this(ch, name, null);
    }

    /**
     * A char of '\0' means the option has no short form and a null name means no long form; the
     * filter registers only the forms that are present.
     */
    public AbstractOption(char ch, String name, String property)
    {
        ch_ = ch;
        name_ = name;
        property_ = property;
    }

    /**
     * Return the character associated with this option.
     **/
    public char getChar()
    {
        return ch_;
    }

    /**
     * Return the name associated with this option.
     **/
    public String getName()
    {
        return name_;
    }

    /**
     * Return the property name associated with this option.
     **/
    public String getProperty()
    {
        return property_;
    }

    /**
     * Parse the string value associated with this option's
     * property.
     **/
    public abstract void parseProperty(String value)
        throws OptionException;

    /**
     * Parse the arguments associated with this option.
     * @param args The argument list.
     * @param offset The argument offset from which to begin
     *   examining arguments.
     **/
    public abstract void parse(String[] args, int offset)
        throws OptionException;

    /**
     * Prints every form the option answers to, e.g. "-v,--verbose", "-v" or "--verbose". With
     * neither a char nor a name the result is "--null".
     */
    public String toString()
    {
        if(ch_ != '\0' && name_ != null)
        {
            return new StringBuffer().append('-').append(ch_).
                append(",--").append(name_).toString();
        }
        else if(ch_ != '\0')
        {
            return new StringBuffer().append('-').append(ch_).toString();
        }
        else
        {
            return new StringBuffer().append("--").append(name_).toString();
        }
    }

    private char ch_;
    private String name_;
    private String property_;
}
