package com.veltania.Util;

/**
 * A command-line option, as held by an OptionFilter.
 **/
public interface Option
{
    /**
     * Return the character associated with this option, or '\0' if it has none.
     **/
    char getChar();

    /**
     * Return the name associated with this option, or null if it has none.
     **/
    String getName();

    /**
     * Return the property name associated with this option, or null if it has none.
     **/
    String getProperty();

    /**
     * Parse the string value associated with this option's
     * property.
     **/
    void parseProperty(String value)
        throws OptionException;

    /**
     * Parse the arguments associated with this option.
     * @param args The argument list.
     * @param offset The argument offset from which to begin
     *   examining arguments.
     **/
    void parse(String[] args, int offset)
        throws OptionException;
}
