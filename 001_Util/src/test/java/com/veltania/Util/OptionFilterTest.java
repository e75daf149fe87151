/*
 * Exercises OptionFilter.parse with BooleanOption and StringOption: a long name takes its
 * arguments, a property can set an option, and too few arguments or a bad property value throw
 * OptionException.
 */
package com.veltania.Util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;
import org.junit.jupiter.api.Test;

class OptionFilterTest
{
    @Test
    void parsesOptionsAndReturnsTheRest() throws Exception
    {
        OptionFilter filter = new OptionFilter();
        BooleanOption verbose = new BooleanOption('v', "verbose");
        // The trailing 2 is the argument count; below, --size takes the two arguments "3" and "4".
        StringOption size = new StringOption('s', "size", null, 2);
        filter.addOption(verbose);
        filter.addOption(size);

        String[] rest = filter.parse(new String[] { "a", "--size", "3", "4", "b", "-v" },
                                     new Properties());

        assertTrue(verbose.getValue());
        assertArrayEquals(new String[] { "3", "4" }, size.getValues());
        // Arguments that no option took come back in their original order, even when options sit
        // between them.
        assertArrayEquals(new String[] { "a", "b" }, rest);
    }

    @Test
    void propertySetsAnOption() throws Exception
    {
        OptionFilter filter = new OptionFilter();
        StringOption host = new StringOption('h', "host", "app.host");
        filter.addOption(host);
        Properties props = new Properties();
        props.setProperty("app.host", "example");

        filter.parse(new String[0], props);

        assertEquals("example", host.getValue());
    }

    @Test
    void badInputThrows()
    {
        OptionFilter filter = new OptionFilter();
        filter.addOption(new StringOption('s', "size", null, 2));
        filter.addOption(new BooleanOption('v', "verbose", "app.verbose"));
        Properties props = new Properties();

        // Here -s gets only one argument where its option takes two.
        assertThrows(OptionException.class,
                     () -> filter.parse(new String[] { "-s", "3" }, props));
        // A boolean option's property set to "yes" is rejected, so parsing with no arguments at
        // all still throws.
        props.setProperty("app.verbose", "yes");
        assertThrows(OptionException.class, () -> filter.parse(new String[0], props));
    }
}
