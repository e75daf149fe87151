package com.veltania.Util;

/**
 * A binary search utility class.  All methods in this class require
 * that the vector to be searched is sorted.  The behavior of these
 * methods are undefined otherwise.
 **/
public class BinarySearch
{
    private BinarySearch()
    {
    }

    /**
     * Find a string in a vector of strings.
     **/
    public static int find(String[] vec, String key)
    {
        // -1 means not found, including for an empty array.
        int result = -1;
        if(vec.length > 0)
        {
            int top = vec.length - 1; // Upper limit.
            int bottom = 0; // Lower limit.
            // Narrows [bottom, top] until at most one slot is left. An exact hit returns at once,
            // so with duplicates any matching index may come back.
            while(top > bottom)
            {
                int pos = (top + bottom) >> 1;
                int match = vec[pos].compareTo(key);
                if(match == 0)
                {
                    // Found key.
                    return pos;
                }
                else if(match > 0)
                {
                    // Search lower half.
                    top = pos > 0 ? pos - 1 : 0;
                }
                else
                {
                    // Search upper half.
                    bottom = pos + 1;
                }
            }
            // bottom is always a valid index here because pos < top inside the loop, so pos + 1 <=
            // length - 1.
            int pos = bottom;
            if(vec[pos].compareTo(key) == 0)
            {
                result = pos;
            }
        }
        return result;
    }

    /**
     * Find an insertion position in a vector of strings.
     **/
    public static int getInsertPosition(String[] vec, String key)
    {
        // An empty array gives 0. Results range from 0 to vec.length.
        int result = 0;
        if(vec.length > 0)
        {
            int top = vec.length - 1; // Upper limit.
            int bottom = 0; // Lower limit.
            while(top > bottom)
            {
                int pos = (top + bottom) >> 1;
                int match = vec[pos].compareTo(key);
                if(match == 0)
                {
                    // Found key.
                    return pos;
                }
                else if(match > 0)
                {
                    // Search lower half.
                    top = pos > 0 ? pos - 1 : 0;
                }
                else
                {
                    // Search upper half.
                    bottom = pos + 1;
                }
            }
            int pos = bottom;
            int match = vec[pos].compareTo(key);
            // Insert before the remaining element if it is not smaller than key, otherwise after
            // it. For {"a","c","e"}, "d" gives 2 and "f" gives 3.
            if(match >= 0)
            {
                result = pos;
            }
            else
            {
                result = pos + 1;
            }
        }
        return result;
    }

    /**
     * Find a Sortable in a vector of Sortable objects.
     **/
    public static int find(Sortable[] vec, Sortable key, Object rock)
    {
        int result = -1;
        if(vec.length > 0)
        {
            int top = vec.length - 1; // Upper limit.
            int bottom = 0; // Lower limit.
            while(top > bottom)
            {
                int pos = (top + bottom) >> 1;
                int match = vec[pos].compareTo(key, rock);
                if(match == 0)
                {
                    // Found key.
                    return pos;
                }
                else if(match > 0)
                {
                    // Search lower half.
                    top = pos > 0 ? pos - 1 : 0;
                }
                else
                {
                    // Search upper half.
                    bottom = pos + 1;
                }
            }
            int pos = bottom;
            if(vec[pos].compareTo(key, rock) == 0)
            {
                result = pos;
            }
        }
        return result;
    }

    /**
     * Find an insertion position in a vector of Sortables.
     **/
    public static int getInsertPosition(Sortable[] vec, Sortable key,
                                        Object rock)
    {
        int result = 0;
        if(vec.length > 0)
        {
            int top = vec.length - 1; // Upper limit.
            int bottom = 0; // Lower limit.
            while(top > bottom)
            {
                int pos = (top + bottom) >> 1;
                int match = vec[pos].compareTo(key, rock);
                if(match == 0)
                {
                    // Found key.
                    return pos;
                }
                else if(match > 0)
                {
                    // Search lower half.
                    top = pos > 0 ? pos - 1 : 0;
                }
                else
                {
                    // Search upper half.
                    bottom = pos + 1;
                }
            }
            int pos = bottom;
            int match = vec[pos].compareTo(key, rock);
            if(match >= 0)
            {
                result = pos;
            }
            else
            {
                result = pos + 1;
            }
        }
        return result;
    }
}
