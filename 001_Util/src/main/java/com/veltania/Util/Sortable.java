package com.veltania.Util;

/**
 * An object that QuickSort and BinarySearch can order.
 **/
public interface Sortable
{
    /**
     * Compare this object with another.
     * @param other The object to compare with.
     * @param rock The value the caller handed to the sort or search.
     * @return Negative, zero or positive as this object is less than,
     *   equal to or greater than other.
     **/
    int compareTo(Sortable other, Object rock);
}
