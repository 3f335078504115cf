/*
 * Wraps one mutable int so it can be passed and changed by reference. Equality and hash code
 * follow the held value.
 */
package com.elveria.common;

import java.io.Serializable;

public final class IntHolder implements Serializable, Cloneable
{
    private int mData;
    
    public IntHolder()
    {
        this (0);
    }
    
    public IntHolder (int data)
    {
        mData = data;
    }
    
    public int getInt()
    {
        return mData;
    }
    
    public void setInt (int data)
    {
        mData = data;
    }
    
    /**
     * Makes the copy through the public no-arg constructor and then copies the value. Either
     * reflection failure returns null instead of throwing.
     */
    public Object clone()
    {
        IntHolder obj = null;
        try
        {
            obj = (IntHolder)this.getClass().newInstance();
            obj.setInt (this.getInt());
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
        if (!(obj instanceof IntHolder))
        {
            return false;
        }
        
        IntHolder ih = (IntHolder)obj;
        return (ih.getInt() == this.getInt());
    }
    
    public int hashCode()
    {
        // The value itself is the hash, so equal holders always hash alike.
        return this.getInt();
    }
}
