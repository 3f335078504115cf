/*
 * An immutable major.minor version that prints as two dot-joined numbers and compares with any
 * IMiniVersion by major, then minor. Equality and ordering read the other side only through the
 * interface getters. So a version with more parts is equal here whenever its first two parts
 * match.
 */
package com.elveria.version;

import java.io.Serializable;

public class BaseMiniVersion implements IMiniVersion, VersionConstants, Serializable
{
   private static final long serialVersionUID = -5263277545991760008L;

   private final short mMajor;
   private final short mMinor;
   
   public BaseMiniVersion()
   {
      this ( (short)0 );
   }
   
   public BaseMiniVersion ( short major )
   {
      this ( major, (short)0 );
   }
  
   public BaseMiniVersion ( short major, short minor )
   {
      this.mMajor = major;
      this.mMinor = minor;
   }
   
   /**
    * Parses with VersionUtil. On a VersionFormatException the stack trace is printed and, as with
    * a null result, the version falls back to 0.0 instead of throwing.
    */
   public BaseMiniVersion ( String strVer )
   {
      IMiniVersion ver = null;
      
      try
      {
         ver = VersionUtil.parseVersion ( strVer );
      }
      catch ( VersionFormatException vfx )
      {
         vfx.printStackTrace();
      }
      
      if ( ver != null )
      {
         mMajor = ver.getMajor(); 
         mMinor = ver.getMinor();
      }
      else
      {
         mMajor = 0; 
         mMinor = 0;
      }
   }
   
   public short getMajor()
   {
      return mMajor;
   }
   
   public short getMinor()
   {
      return mMinor;
   }
   
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append ( Short.toString ( mMajor ));
      sb.append ( VERSION_PART_DELIMITER );
      sb.append ( Short.toString ( mMinor ));
      
      return sb.toString();
   }
   
   public boolean equals ( Object obj )
   {
      if (( obj == null ) || ( !(obj instanceof IMiniVersion)))
      {
         return false;
      }
      
      IMiniVersion ver = (IMiniVersion)obj;
      
      return (( mMajor == ver.getMajor()) &&
              ( mMinor == ver.getMinor()));
   }
   
   // Major and minor only, as equals compares only those against a plain IMiniVersion.
   public int hashCode()
   {
      // Major fills the high 16 bits, and minor is masked to the low 16 so a negative minor can't
      // overwrite them. For example, 1.2 gives 0x00010002, which is 65538.
      return ( mMajor << 16 ) | ( mMinor & 0xffff );
   }
   
   //  Natural ordering;
   //  1. Major (Equivalent major, compare minor)
   //  2. Minor
   public int compareTo ( Object obj )
   {
      // An argument that is not an IMiniVersion throws ClassCastException here.
      IMiniVersion ver = (IMiniVersion)obj;
      
      if ( this.mMajor > ver.getMajor())
      {
         return 1;
      }
      else if ( this.mMajor < ver.getMajor())
      {
         return -1;
      }
      else  //  Equivalent majors.
      {
         if ( this.mMinor > ver.getMinor())
         {
            return 1;
         }
         else if ( this.mMinor < ver.getMinor())
         {
            return -1;
         }
         else
         {
            return 0;
         }
      }
   }
}
