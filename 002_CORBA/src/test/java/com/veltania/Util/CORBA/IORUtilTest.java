/*
 * Checks IORUtil.getObject with a corbaloc string and with a file holding a stringified reference,
 * and the null result and message it gives for a bad string, a missing file and a directory.
 */
package com.veltania.Util.CORBA;

import static org.junit.jupiter.api.Assertions.*;

import com.veltania.Util.AppHelper;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IORUtilTest
{
    static final String LOC = "corbaloc::localhost:2809/NameService";

    @BeforeAll
    static void init()
    {
        // The failure messages checked below come from this bundle, so it is loaded once before
        // any test runs.
        AppHelper.init("com.veltania.Util.CORBA.Messages");
    }

    @Test
    void referenceFromStringAndFile(@TempDir Path dir) throws Exception
    {
        // The buffer starts non-empty to show that a successful lookup clears it.
        StringBuffer message = new StringBuffer("old");
        org.omg.CORBA.Object obj = IORUtil.getObject(LOC, message);
        assertNotNull(obj);
        assertEquals("", message.toString());

        String ior = ORBManager.ORB().object_to_string(obj);
        // Only the first line of the file is taken as the reference; the extra line after it does
        // not change the result.
        Path file = Files.writeString(dir.resolve("ref.ior"), ior + "\nignored\n");
        org.omg.CORBA.Object fromFile = IORUtil.getObject(file.toFile(), message);
        assertEquals(ior, ORBManager.ORB().object_to_string(fromFile));
        assertEquals("", message.toString());
    }

    @Test
    void failuresGiveNullAndMessage(@TempDir Path dir)
    {
        StringBuffer message = new StringBuffer();
        assertNull(IORUtil.getObject("no reference", message));
        assertEquals("Invalid object reference", message.toString());

        File missing = dir.resolve("missing.ior").toFile();
        assertNull(IORUtil.getObject(missing, message));
        assertEquals("File " + missing.getAbsolutePath() + " not found", message.toString());

        // A directory exists but cannot be read as a file, so the message is the read failure, not
        // not-found.
        assertNull(IORUtil.getObject(dir.toFile(), message));
        assertEquals("Cannot read file " + dir.toFile().getAbsolutePath(), message.toString());
    }
}
