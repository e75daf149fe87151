/*
 * Checks that AppHelper, once initialised with the TestStrings bundle, returns plain and formatted
 * strings and gives null for a key the bundle lacks.
 */
package com.veltania.Util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AppHelperTest
{
    @Test
    void readsStringsFromTheBundle()
    {
        AppHelper.init("TestStrings");
        assertEquals("Hello", AppHelper.getString("Greeting"));
        assertEquals("No file /tmp/x", AppHelper.getFormattedString("NoFile", "/tmp/x"));
        assertNull(AppHelper.getString("Missing"));
    }
}
