/*
 * Checks that a listener added to the shared Clipboard instance is told of each setData until it
 * is removed, while getData still returns the latest data.
 */
package com.veltania.Util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ClipboardTest
{
    @Test
    void listenerSeesDataUntilRemoved()
    {
        List<ClipboardData> seen = new ArrayList<>();
        ClipboardListener listener = seen::add;
        ClipboardData first = new ClipboardData() { };
        ClipboardData second = new ClipboardData() { };
        Clipboard clipboard = Clipboard.instance();

        clipboard.addClipboardListener(listener);
        clipboard.setData(first);
        clipboard.removeClipboardListener(listener);
        clipboard.setData(second);

        // Only first is seen, because setData(second) comes after the listener was removed.
        assertEquals(List.of(first), seen);
        assertSame(second, clipboard.getData());
    }
}
