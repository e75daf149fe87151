/*
 * Tests QuickSort on Strings and on Sortables ordered through the rock the caller passes, and
 * BinarySearch's find and getInsertPosition on both kinds, including empty arrays.
 */
package com.veltania.Util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SortTest
{
    /** Ordered by value modulo the rock. */
    static class Item implements Sortable
    {
        final int value;

        Item(int value)
        {
            this.value = value;
        }

        /**
         * The rock is cast to Integer and used as the modulus, so the same items order differently
         * from call to call; with rock 10, 21 (key 1) comes before 3 (key 3).
         */
        public int compareTo(Sortable other, Object rock)
        {
            int mod = (Integer)rock;
            return Integer.compare(value % mod, ((Item)other).value % mod);
        }
    }

    /**
     * Pulls out the values so that Item arrays can be checked with assertArrayEquals.
     */
    static int[] values(Item[] items)
    {
        int[] result = new int[items.length];
        for(int i = 0; i < items.length; ++i) result[i] = items[i].value;
        return result;
    }

    @Test
    void quickSortSortsStringsAndSortables()
    {
        String[] strings = { "pear", "apple", "fig", "kiwi", "apple", "date" };
        QuickSort.sort(strings);
        assertArrayEquals(new String[] { "apple", "apple", "date", "fig", "kiwi", "pear" },
                          strings);

        Item[] items = { new Item(14), new Item(3), new Item(21), new Item(8), new Item(5) };
        QuickSort.sort(items, 10);
        // Modulo 10 the keys of 14, 3, 21, 8, 5 are 4, 3, 1, 8, 5, so ordering by key gives 21, 3,
        // 14, 5, 8.
        assertArrayEquals(new int[] { 21, 3, 14, 5, 8 }, values(items));
    }

    @Test
    void binarySearchOnStrings()
    {
        String[] vec = { "a", "c", "e", "g" };
        assertEquals(2, BinarySearch.find(vec, "e"));
        assertEquals(-1, BinarySearch.find(vec, "d"));
        // find gives -1 for an absent key, while getInsertPosition gives the index where it would
        // go: "d" falls between "c" and "e", at 2, and the two ends give 0 and the length.
        assertEquals(2, BinarySearch.getInsertPosition(vec, "d"));
        assertEquals(0, BinarySearch.getInsertPosition(vec, "0"));
        assertEquals(4, BinarySearch.getInsertPosition(vec, "h"));
        assertEquals(-1, BinarySearch.find(new String[0], "a"));
        assertEquals(0, BinarySearch.getInsertPosition(new String[0], "a"));
    }

    @Test
    void binarySearchOnSortables()
    {
        Item[] vec = { new Item(11), new Item(13), new Item(15) };
        // Modulo 10 the array's keys are 1, 3, 5, so Item(3) matches index 1, Item(4) inserts at 2
        // and Item(9) inserts at 3, after every element.
        assertEquals(1, BinarySearch.find(vec, new Item(3), 10));
        assertEquals(-1, BinarySearch.find(vec, new Item(4), 10));
        assertEquals(2, BinarySearch.getInsertPosition(vec, new Item(4), 10));
        assertEquals(3, BinarySearch.getInsertPosition(vec, new Item(9), 10));
        assertEquals(-1, BinarySearch.find(new Item[0], new Item(1), 10));
        assertEquals(0, BinarySearch.getInsertPosition(new Item[0], new Item(1), 10));
    }
}
