/*
 * Wraps one mutable char so it can be passed and changed by reference. Equality and hash code
 * follow the held char.
 */
package com.elveria.common;

import java.io.Serializable;

public final class CharHolder implements Serializable, Cloneable
{
    private char mData;
    
    public CharHolder()
    {
        this((char)0);
    }
    
    public CharHolder (char data)
    {
        mData = data;
    }
    
    public char getChar()
    {
        return mData;
    }
    
    public void setChar (char data)
    {
        mData = data;
    }
    
    /**
     * Makes the copy through the public no-arg constructor and then copies the char. Either
     * reflection failure returns null instead of throwing.
     */
    public Object clone()
    {
        CharHolder obj = null;
        try
        {
            obj = (CharHolder)this.getClass().newInstance();
            obj.setChar (this.getChar());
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
        if (!(obj instanceof CharHolder))
        {
            return false;
        }
        
        CharHolder ch = (CharHolder)obj;
        return (ch.getChar() == this.getChar());
    }
    
    public int hashCode()
    {
        // The char widens to its code unit, so a holder of 'A' hashes to 65.
        return this.getChar();
    }
}
