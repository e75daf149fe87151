package com.veltania.Util;

/**
 * The data held by the Clipboard.
 **/
public interface ClipboardData
{
}
