/*
 * Drives RecyclingSparseArray through a small subclass whose hooks count the elements it creates
 * and record the ones it recycles, so each test can tell a reused element from a new one. The
 * tests cover three cases: a capacity where every index keeps its own element, a smaller slot
 * count where a later position takes over an earlier position's recycled element, and growth of an
 * array that was used before any capacity was set.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclingSparseArrayTest {

    /**
     * Elements are one-int arrays. created counts createElement calls, and recycled keeps, in
     * order, every element handed back through recycleElement.
     */
    private static final class Cells extends RecyclingSparseArray<int[]> {
        int created;
        final List<int[]> recycled = new ArrayList<>();

        @Override
        protected int[] createElement() {
            created++;
            return new int[1];
        }

        @Override
        protected void recycleElement(int[] element) {
            recycled.add(element);
        }

        @Override
        protected int[][] allocateArray(int size) {
            // A generic class cannot create an array of its type parameter, so the subclass
            // supplies an int[][] of the asked length.
            return new int[size][];
        }
    }

    @Test
    public void absoluteSlotsKeepOneElementPerIndex() {
        Cells cells = new Cells();
        // Eight slots for eight positions: indices 3 and 4 get distinct elements, and asking for 3
        // again creates nothing, so created ends at 2.
        cells.ensureCapacity(8, 8);
        int[] third = cells.getOrCreate(3);
        assertNotNull(third);
        assertSame(third, cells.getOrCreate(3));
        assertNotSame(third, cells.getOrCreate(4));
        assertEquals(2, cells.created);
    }

    @Test
    public void trackedSlotsHandTheRecycledElementToTheNextPosition() {
        Cells cells = new Cells();
        // Four slots for forty positions. The test expects position 17 to take the element
        // position 1 held, recycling it first and then reusing it, so created stays 1.
        cells.ensureCapacity(4, 40);
        int[] first = cells.getOrCreate(1);
        assertNotNull(first);
        assertSame(first, cells.getOrCreate(1));
        assertTrue(cells.recycled.isEmpty());

        assertSame(first, cells.getOrCreate(17));
        assertEquals(Collections.singletonList(first), cells.recycled);
        assertEquals(1, cells.created);
    }

    @Test
    public void aFreshArrayHandsOutElementsAndGrowsByItsGranularity() {
        Cells cells = new Cells();
        // No ensureCapacity call yet, but getOrCreate still hands out an element; a later growth
        // to 40 keeps it at index 3 and makes 39 valid.
        int[] third = cells.getOrCreate(3);
        assertNotNull(third);
        cells.ensureCapacity(40, 40);
        assertSame(third, cells.getOrCreate(3));
        assertNotNull(cells.getOrCreate(39));
    }
}
