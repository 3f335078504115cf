/*
 * Builds and parses identifiers made of four parts: a per-class-load value, a clock reading, a
 * counter and a random number. The no-arg constructor takes the clock reading and the counter
 * together under one static lock, so each time and count pair is handed out once within this
 * loaded class. toString writes the parts as fixed-width hex joined by the delimiter, and the
 * string constructor reads that form back. write and read carry the same four fields in binary.
 */
package com.elveria.common;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.Random;
import java.util.StringTokenizer;

// Usage:
// -----
// 1) Guid guid1 = new Guid();
// 2) Guid guid2 = new Guid (strGuid);

// Examples: 67f6a40a-00000104ab43-0000-00001f8f (Host Unique-32-bit number; Timer-48-bit number; counter-16-bit number; Random number-32-bit number)
// --------                                     Components
//                                              ----------
//                                              Host Unique = 67f6a40a
//                                              Random number = 00001f8f
//                                              Counter = 0000
//                                              Timer = 00000104ab43

// Description:
// -----------
// Global Unique Identifier.
// 32-bit Host Unique number + 48-bits time + 16-bit counter + 32-bit random number.

public final class Guid implements Serializable
{
    /**
     * Built through the private constructor, which touches neither lock nor generator. Those
     * statics are declared later, so they are still unset while this field is initialised.
     */
    public static final Guid NULL_GUID = new Guid (0, 0, (short)0, 0);
    
    /**
     * In milliseconds. It is both the minimum gap between clock readings and the length of each
     * sleep.
     */
    private static long ONE_SECOND=1000;

//-------------------------------------------------------------------------------------
//                      Host Unique Id
//-------------------------------------------------------------------------------------

    private static final int hostUnique = getHostUniqueNum();

    private static int getHostUniqueNum()
    {
        // Computed once when the class loads, so every Guid from the no-arg constructor in this
        // loaded class carries the same value.
        return new Object().hashCode();
    }

//-------------------------------------------------------------------------------------
//                      Parts
//-------------------------------------------------------------------------------------
    private final int unique;  //  32-bit Host Unique Id
    private final long time;   //  48-bit timer
    private final short count; //  16-bit counter
    private final int random; //   32-bit Random number
//-------------------------------------------------------------------------------------

    public Guid()
    {
      unique = hostUnique;

      // lock guards lastTime and lastCount together, so reading the time and bumping the counter
      // happen as one step.
      synchronized (lock)
      {
          // lastCount is zero at class load and again after the short counter wraps through 65536
          // increments. So a new clock reading is taken on the first call and then once every
          // 65536 Guids.
          if (lastCount == 0)
          {
            boolean done = false;
            boolean interrupted = false;
            while (!done)
            {
                long now = System.currentTimeMillis();
                // Sleeps a whole second and checks again until at least a second has passed since
                // lastTime. Because lastTime starts at class load, the first Guid can wait up to a
                // second.
                if (now < lastTime+ONE_SECOND)
                    try
                    {
                        Thread.currentThread().sleep(ONE_SECOND);
                    }
                    catch (InterruptedException e)
                    {
                        interrupted = true;
                    }
                else
                {
                    lastTime = now;
                    lastCount = 0;
                    done = true;
                }
            }            
            // The wait is not cut short, but the interrupt is passed on to the caller.
            if (interrupted)
                Thread.currentThread().interrupt();
          }

        time = lastTime;
        // The post-increment hands out the current value. The short overflows from 32767 to
        // -32768, which toHex prints as 8000.
        count = lastCount++;

        /** 0 -> Integer.MAX_VALUE a positive integer */
        random = generator.nextInt() >>> 1;
      }
    }

    /**
     * Parses the toString form: four hex parts split on the delimiter. Runs of delimiters count as
     * one, so an empty part never reaches the parsers. Any other part count, or any part that
     * won't parse, throws GuidFormatException.
     */
    public Guid (String strGuid)
    {
        int radix = 16;   //  convert from Hexadecimal numbers

        StringTokenizer st = new StringTokenizer (strGuid, GUID_PART_DELIMITER);
        
        if (st.countTokens() != 4)
            throw new GuidFormatException();
        
        String U = st.nextToken();
        String T;
        String C;
        String R;
        
        try
        {
            // Unsigned, as toString writes a negative unique as its 8 two's-complement hex digits.
            unique = Integer.parseUnsignedInt (U, radix);
        }
        catch (NumberFormatException nfx)
        {
            throw new GuidFormatException ("Guid String=" + strGuid + "; U=" + U, nfx);
        }
        
        T = st.nextToken();
        
        try
        {
            // This is a signed parse, so a leading minus is accepted. A 12-digit time from
            // toString reads back unchanged when the time fitted in 48 bits.
            time = Long.parseLong (T, radix);
        }
        catch (NumberFormatException nfx)
        {
            throw new GuidFormatException ("Guid String=" + strGuid + "; T=" + T, nfx);
        }
        
        C = st.nextToken();
        
        try
        {
            // Up to ffff, as toString writes a negative count as its 4 two's-complement hex digits.
            int c = Integer.parseInt (C, radix);
            // Rejects any value above ffff and any negative value, because both have bits set
            // above the low 16.
            if ((c >>> 16) != 0)
                throw new NumberFormatException ("Not 16 bits: " + C);
            // The cast maps 8000 through ffff to negative shorts; for example, ffff becomes -1,
            // which is what toString wrote for that count.
            count = (short) c;
        }
        catch (NumberFormatException nfx)
        {
            throw new GuidFormatException ("Guid String=" + strGuid + "; C=" + C, nfx);
        }
        
        R = st.nextToken();
        
        try
        {
            random = Integer.parseUnsignedInt (R, radix);
        }
        catch (NumberFormatException nfx)
        {
            throw new GuidFormatException ("Guid String=" + strGuid + "; R=" + R, nfx);
        }
    }

    /**
     * Used by NULL_GUID and read. It takes the parts exactly as given, with no clock, counter or
     * range check.
     */
    private Guid (int unique, long time, short count, int random)
    {
        this.unique = unique;
        this.time = time;
        this.count = count;
        this.random = random;
    }

    public int hashCode()
    {
            // A sum that wraps on int overflow. The time is cut to its low 32 bits and the short
            // count sign-extends, so equal parts always give equal sums.
            return this.unique+(int)this.time+this.count+this.random;
    }

    /**
     * Check if this Guid object is equivalent to the given value.
     */
    public boolean equals (Object obj)
    {
       if ((obj != null) && (obj instanceof Guid))
       {
            Guid uid = (Guid)obj;
            return ((this.unique == uid.unique) &&
                    (this.count == uid.count) &&
                    (this.random == uid.random) &&
                    (this.time == uid.time));
       }
       return false;
    }

    public String toString()
    {
            // Widths are 8, 12, 4 and 8 hex digits. Each field's declared type picks the toHex
            // overload.
            return (toHex (unique)+GUID_PART_DELIMITER+toHex (time)+GUID_PART_DELIMITER+toHex (count)+GUID_PART_DELIMITER+toHex (random));
    }

    public void write (DataOutput out) throws IOException
    {
        // A fixed 18-byte layout (4 + 8 + 2 + 4 bytes), in the order read expects.
        out.writeInt (unique);
        out.writeLong (time);
        out.writeShort (count);
        out.writeInt (random);
    }

    public static Guid read (DataInput in) throws IOException
    {
        int unique = in.readInt();
        long time = in.readLong();
        short count = in.readShort();
        int random = in.readInt();
        return new Guid (unique, time, count, random);
    }

    /**
     * To HEX conversions.
     *
     */
    private String toHex (long lValue)
    {
        return toHex (lValue, 12);
    }

    private String toHex (int iValue)
    {
        return toHex (iValue, 8);
    }

    private String toHex (short sValue)
    {
        return toHex (sValue, 4);
    }

    /**
     * Long.toHexString drops leading zeros and gives 16 digits for a sign-extended negative int or
     * short. Keeping the last iLength digits turns an int -1 into ffffffff, and padding turns a
     * short 255 into 00ff. Any time bits above 48 are dropped.
     */
    private String toHex (long lValue, int iLength)
    {
        StringBuffer text = new StringBuffer();
        text.append (Long.toHexString (lValue));

        int len = text.length();

        if (len > iLength)
        {
            text.delete (0, len - iLength);
        }
        else
            if (len < iLength)
            {
                for (int idx = 0; idx < (iLength - len); idx++)
                {
                    text.insert (0, '0');
                }
            }

        return text.toString();
    }

    /**
     * A demonstration that prints the null Guid, ten new ones, and whether two new ones compare
     * equal.
     */
    public static void main (String[] args)
    {
        System.out.println ("NULL_GUID = "+NULL_GUID);

        for (int i=0; i<10; i++)
        {
            System.out.println ("Guid = "+new Guid());
        }

        if (new Guid().equals (new Guid()))
            System.out.println ("Two Guid's are equal.");
        else
            System.out.println ("Two Guid's are NOT equal.");
    }

    /**  lock to sychronize counter access
    */
    private final static Object lock = new Object();

    /**
     * Set at class-load time, which is why the first Guid waits until a second after that.
     */
    private static long lastTime = System.currentTimeMillis();
    private static short lastCount = 0;

    /** random number generator */
    private final static Random generator = new Random (System.currentTimeMillis());
    
    private final static String GUID_PART_DELIMITER = "-";

    static final private long serialVersionUID = -3170739121591446635L;
}
