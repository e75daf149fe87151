/*
 * Sorts String arrays, or Sortable arrays compared with a caller-supplied rock, in place with
 * recursive quicksort around the middle element. An empty array passes h = -1, so nothing happens.
 */
package com.veltania.Util;

/**
 * A quick sort utility class.
 **/

public class QuickSort
{
    private QuickSort()
    {
    }

    /**
     * Sort a vector of Strings.
     **/
    public static void sort(String[] arr)
    {
        sortImpl(arr, 0, arr.length - 1);
    }

    public static void sort(Sortable[] arr, Object rock)
    {
        sortImpl(arr, 0, arr.length - 1, rock);
    }

    protected static void sortImpl(String[] arr, int l, int h)
    {
        int low = l;
        int hi = h;
        if(h > l)
        {
            // The pivot reference is held in mid, so later swaps of its slot do not change the
            // value compared against.
            String mid = arr[(l + h) / 2];
            while(low <= hi)
            {
                // The bounds low < h and hi > l keep the scans inside the range. Example: {c, a,
                // b} with pivot a: hi stops at 1, the swap gives {a, c, b} with low 1 and hi 0,
                // then only [1, 2] recurses and yields {a, b, c}.
                while((low < h) && arr[low].compareTo(mid) < 0)
                {
                    low++;
                }
                while((hi > l) && arr[hi].compareTo(mid) > 0)
                {
                    hi--;
                }
                if(low <= hi)
                {
                    String tmp = arr[low];
                    arr[low] = arr[hi];
                    arr[hi] = tmp;
                    low++;
                    hi--;
                }
            }
            if(l < hi)
            {
                sortImpl(arr, l, hi);
            }
            if(low < h)
            {
                sortImpl(arr, low, h);
            }
        }
    }

    // package-private
    static void sortImpl(Sortable[] arr, int l, int h, Object rock)
    {
        int low = l;
        int hi = h;
        if(h > l)
        {
            // Same partition as the String version; rock is passed unchanged to every compareTo
            // call.
            Sortable mid = arr[(l + h) / 2];
            while(low <= hi)
            {
                while((low < h) && arr[low].compareTo(mid, rock) < 0)
                {
                    low++;
                }
                while((hi > l) && arr[hi].compareTo(mid, rock) > 0)
                {
                    hi--;
                }
                if(low <= hi)
                {
                    Sortable tmp = arr[low];
                    arr[low] = arr[hi];
                    arr[hi] = tmp;
                    low++;
                    hi--;
                }
            }
            if(l < hi)
            {
                sortImpl(arr, l, hi, rock);
            }
            if(low < h)
            {
                sortImpl(arr, low, h, rock);
            }
        }
    }
}
