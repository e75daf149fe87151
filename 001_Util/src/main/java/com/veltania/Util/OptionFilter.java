package com.veltania.Util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * A filter to process command-line arguments.
 **/
public class OptionFilter
{
    public OptionFilter()
    {
    }

    /**
     * Add an option to this filter.
     **/
    public void addOption(Option option)
    {
        // An option with both forms is reachable under both keys. A later option with the same
        // spelling replaces it in options_ but both stay in vec_.
        if(option.getChar() != '\0')
        {
            options_.put(new StringBuffer()
                         .append('-').append(option.getChar()).toString(),
                         option);
        }
        if(option.getName() != null)
        {
            options_.put(new StringBuffer().append("--").
                         append(option.getName()).toString(),
                         option);
        }
        vec_.addElement(option);
    }

    /**
     * Return the Option for the specified character.
     **/
    public Option getOption(char ch)
    {
        Option result = null;
        // Scans in registration order, so the first match wins. parse uses options_, where the
        // last one registered wins.
        for(Enumeration e = vec_.elements(); e.hasMoreElements() &&
                result == null; )
        {
            Option opt = (Option)e.nextElement();
            if(ch == opt.getChar())
            {
                result = opt;
            }
        }
        return result;
    }

    /**
     * Return the Option for the specified name.
     **/
    public Option getOption(String name)
    {
        Option result = null;
        for(Enumeration e = vec_.elements();
            e.hasMoreElements() && result == null; )
        {
            Option opt = (Option)e.nextElement();
            // Options with a null name never match. A null name argument throws
            // NullPointerException.
            if(name.equals(opt.getName()))
            {
                result = opt;
            }
        }
        return result;
    }

    /**
     * Parse the given list of arguments, replacing any you wish to
     * remove with null elements.
     *
     * @param args The list of arguments to parse.
     * @return The remaining arguments.
     **/
    public String[] parse(String[] args) throws OptionException
    {
        return parse(args, null);
    }

    /**
     * Parse the given list of arguments, replacing any you wish to
     * remove with null elements.
     *
     * @param args The list of arguments to parse.
     * @param props The property list used to parse Options.
     * @return The remaining arguments.
     **/
    public String[] parse(String[] args, Properties props)
        throws OptionException
    {
        if(props == null)
        {
            props = System.getProperties();
        }

        //
        // Process property definitions.
        //
        for(Enumeration e = vec_.elements();
            e.hasMoreElements(); )
        {
            Option option = (Option)e.nextElement();
            String propName = option.getProperty();
            if(propName != null)
            {
                String value = props.getProperty(propName);
                if(value != null)
                {
                    option.parseProperty(value);
                }                
            }
        }

        //
        // Next, go through the list of args, ignoring any
        // null items and parsing options.
        //
        Vector rest = new Vector();
        for(int i = 0; i < args.length; ++i)
        {
            // Options null out their own slot and their consumed parameters. Skipping nulls keeps
            // those parameters out of both option matching and the result.
            if(args[i] == null)
            {
                continue;
            }
            // Only exact spellings match. "-ab" or "--name=value" are not split and end up in the
            // result.
            if(options_.containsKey(args[i]))
            {
                Option option = (Option)options_.get(args[i]);
                // The caller's array is modified, and later elements may be nulled.
                option.parse(args, i);
            }
            else
            {
                rest.addElement(args[i]);
            }
        }

        // Unrecognised arguments, in their original order.
        String[] result = new String[rest.size()];
        rest.copyInto(result);
        return result;
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        for(Enumeration e = vec_.elements();
            e.hasMoreElements(); )
        {
            Option option = (Option)e.nextElement();
            buff.append(option.toString()).append("\n");
        }
        return buff.toString();
    }

    protected Hashtable options_ = new Hashtable();
    protected Vector vec_ = new Vector();
}
