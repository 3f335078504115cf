/*
 * Unchecked exception thrown by the Guid string constructor when the text lacks four parts or a
 * part won't parse as hex.
 */
package com.elveria.common;

public class GuidFormatException extends RuntimeException
{
    public GuidFormatException()
    {
        super();
    }
    
    public GuidFormatException (String message) 
    {
        super (message);
    }
    
    public GuidFormatException (String message, Throwable cause) 
    {
        super (message, cause);
    }
    
    public GuidFormatException (Throwable cause) 
    {
        super (cause);
    }
}
