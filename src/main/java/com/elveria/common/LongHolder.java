/*
 * Wraps one mutable long so it can be passed and changed by reference. Equality and hash code
 * follow the held value.
 */
package com.elveria.common;

import java.io.Serializable;

public final class LongHolder implements Serializable, Cloneable
{
    private long mData;
    
    public LongHolder()
    {
        this (0L);
    }
    
    public LongHolder (long data)
    {
        mData = data;
    }
    
    public long getLong()
    {
        return mData;
    }
    
    public void setLong (long data)
    {
        mData = data;
    }
    
    /**
     * Makes the copy through the public no-arg constructor and then copies the value. Either
     * reflection failure returns null instead of throwing.
     */
    public Object clone()
    {
        LongHolder obj = null;
        try
        {
            obj = (LongHolder)this.getClass().newInstance();
            obj.setLong (this.getLong());
            return obj;
        }
        catch (InstantiationException ie)
        {
            return null;
        }
        catch (IllegalAccessException iae)
        {
            return null;
        }
    }

    public boolean equals (Object obj)
    {
        if (!(obj instanceof LongHolder))
        {
            return false;
        }
        
        LongHolder lh = (LongHolder)obj;
        return (lh.getLong() == this.getLong());
    }
    
    public int hashCode()
    {
        // The cast keeps only the low 32 bits, so 0x100000005L hashes to 5, the same as 5L.
        return (int)this.getLong();
    }
}
