package com.veltania.Util;

/**
 * Notified when the Clipboard's data changes.
 **/
public interface ClipboardListener
{
    void clipboardChanged(ClipboardData data);
}
