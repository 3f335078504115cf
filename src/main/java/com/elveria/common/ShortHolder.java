/*
 * Wraps one mutable short so it can be passed and changed by reference. Equality and hash code
 * follow the held value.
 */
package com.elveria.common;

import java.io.Serializable;

public final class ShortHolder implements Serializable, Cloneable
{
    private short mData;
    
    public ShortHolder()
    {
        this ((short)0);
    }
    
    public ShortHolder (short data)
    {
        mData = data;
    }
    
    public short getShort()
    {
        return mData;
    }
    
    public void setShort (short data)
    {
        mData = data;
    }
    
    /**
     * Makes the copy through the public no-arg constructor and then copies the value. Either
     * reflection failure returns null instead of throwing.
     */
    public Object clone()
    { 
        ShortHolder obj = null;
        try
        {
            obj = (ShortHolder)this.getClass().newInstance();
            obj.setShort (this.getShort());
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
        if (!(obj instanceof ShortHolder))
        {
            return false;
        }
        
        ShortHolder sh = (ShortHolder)obj;
        return (sh.getShort() == this.getShort());
    }
    
    public int hashCode()
    {
        // The short sign-extends, so a holder of -1 hashes to -1.
        return this.getShort();
    }
}
