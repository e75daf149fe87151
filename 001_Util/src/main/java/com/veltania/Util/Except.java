/*
 * getException returns the shared empty string constant for any exception.
 */
package com.veltania.Util;

public class Except {

    public String getException(Exception ex) {
	return empty;
    }

    public static final String empty = "";
}
