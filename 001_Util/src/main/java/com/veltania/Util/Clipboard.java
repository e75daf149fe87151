/*
 * Holds one shared ClipboardData value in a lazily created singleton and tells registered
 * listeners each time it is replaced.
 */
package com.veltania.Util;

import java.util.Enumeration;
import java.util.Vector;

public class Clipboard {
    protected Clipboard() { }

    public static synchronized Clipboard instance() {
        if(instance_ == null)
            instance_ = new Clipboard();
	return instance_;
    }

    /**
     * Listeners run on the caller's thread while the clipboard lock is held, in the order they
     * were added; one added twice is called twice.
     */
    public synchronized void setData(ClipboardData data) {
        data_ = data;
        for (Enumeration e = listeners_.elements() ; e.hasMoreElements() ;) {
            ClipboardListener l = (ClipboardListener)e.nextElement();
            l.clipboardChanged(data);
        }
    }

    public synchronized ClipboardData getData() {
        return data_;
    }

    public synchronized void addClipboardListener(ClipboardListener l) {
        listeners_.addElement(l);
    }

    public synchronized void removeClipboardListener(ClipboardListener l) {
        listeners_.removeElement(l);
    }

    private Vector listeners_ = new Vector();
    private ClipboardData data_;

    private static Clipboard instance_ = null;
}
