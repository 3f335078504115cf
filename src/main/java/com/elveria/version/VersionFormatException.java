package com.elveria.version;

/**
 * Thrown when a string is not a version of one to four "."-separated short numbers.
 */
public class VersionFormatException extends Exception
{
   public VersionFormatException ( String message )
   {
      super ( message );
   }
   
   /**
    * Keeps the failure from parsing a part as the cause.
    */
   public VersionFormatException ( String message, Throwable cause )
   {
      super ( message, cause );
   }
}
