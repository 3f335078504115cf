/*
 * Checks that each holder's clone equals the original yet changes apart from it, and that holders
 * of different types, or a holder and null, are not equal.
 */
package com.elveria.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class HoldersTest
{
    @Test
    public void cloneIsEqualAndIndependent()
    {
        CharHolder ch = new CharHolder ('a');
        CharHolder chCopy = (CharHolder)ch.clone();
        assertEquals (ch, chCopy);
        // Changing the copy must leave the original alone, so the two then differ.
        chCopy.setChar ('b');
        assertNotEquals (ch, chCopy);

        ShortHolder sh = new ShortHolder ((short)-7);
        ShortHolder shCopy = (ShortHolder)sh.clone();
        assertEquals (sh, shCopy);
        shCopy.setShort ((short)7);
        assertNotEquals (sh, shCopy);

        IntHolder ih = new IntHolder (70000);
        IntHolder ihCopy = (IntHolder)ih.clone();
        assertEquals (ih, ihCopy);
        ihCopy.setInt (1);
        assertNotEquals (ih, ihCopy);

        LongHolder lh = new LongHolder (1L << 40);
        LongHolder lhCopy = (LongHolder)lh.clone();
        assertEquals (lh, lhCopy);
        lhCopy.setLong (0L);
        assertNotEquals (lh, lhCopy);

        // The same value in different holder types does not count as equal.
        assertNotEquals (new IntHolder (1), new LongHolder (1L));
        assertNotEquals (new CharHolder(), null);
    }
}
