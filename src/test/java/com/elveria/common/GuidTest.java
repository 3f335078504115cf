/*
 * Checks Guid's text form, its binary form through Data streams, what its main method prints, and
 * the rejection of malformed strings.
 */
package com.elveria.common;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class GuidTest
{
    @Test
    public void mainPrintsDistinctGuids()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Captures what main prints; the finally block puts the old stream back even if main
        // throws.
        System.setOut (new PrintStream (bytes, true));
        try
        {
            Guid.main (new String[0]);
        }
        finally
        {
            System.setOut (out);
        }

        // \R matches any line break, so the split works with any platform's line separator.
        List<String> lines = Arrays.asList (bytes.toString().split ("\\R"));
        assertEquals ("NULL_GUID = 00000000-000000000000-0000-00000000", lines.get (0));
        // The ten entries after the first must all differ, so no two Guids printed by main repeat.
        assertEquals (10, new HashSet<String> (lines.subList (1, 11)).size());
        assertTrue (lines.get (1).startsWith ("Guid = "));
        assertEquals ("Two Guid's are NOT equal.", lines.get (11));
    }

    @Test
    public void textAndBinaryRoundTrips() throws Exception
    {
        Guid guid = new Guid();
        assertEquals (guid, new Guid (guid.toString()));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        guid.write (new DataOutputStream (bytes));
        // 18 bytes is 4 + 8 + 2 + 4, the int, long, short and int that the next test writes by
        // hand.
        assertEquals (18, bytes.size());
        assertEquals (guid, Guid.read (new DataInputStream (new ByteArrayInputStream (bytes.toByteArray()))));
    }

    @Test
    public void negativePartsReadBackFromText() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream (bytes);
        out.writeInt (-2);
        out.writeLong (5);
        out.writeShort (-32768);
        out.writeInt (-1);
        Guid guid = Guid.read (new DataInputStream (new ByteArrayInputStream (bytes.toByteArray())));

        // Each part prints as hex of its full width, so -2 gives fffffffe and -32768 gives 8000,
        // and parsing must read these back as the same negative values.
        assertEquals ("fffffffe-000000000005-8000-ffffffff", guid.toString());
        assertEquals (guid, new Guid (guid.toString()));
    }

    @Test
    public void rejectsMalformedText()
    {
        // Too few parts, too many, a non-hex part, nine digits where an int holds eight, and five
        // digits where a short holds four.
        for (String bad : Arrays.asList ("0-0-0", "0-0-0-0-0", "0-0-0-xyz", "100000000-0-0-0", "0-0-10000-0"))
        {
            try
            {
                new Guid (bad);
                fail (bad);
            }
            catch (GuidFormatException gfx)
            {
            }
        }
    }
}
