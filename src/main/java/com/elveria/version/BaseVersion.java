/*
 * Adds revision and build to the major.minor base, giving a four-part version whose text can be
 * cut to fewer parts. Equality and ordering let the base decide major and minor first. They look
 * at revision and build only when the other object is an IVersion. hashCode is inherited and
 * covers major and minor only, so equal versions still hash alike.
 */
package com.elveria.version;

import java.io.Serializable;
import java.text.DecimalFormat;

public class BaseVersion extends BaseMiniVersion implements IVersion, VersionConstants, Serializable
{
   private static final long serialVersionUID = 4849654118861732977L;

   private final short mRevision;
   private final short mBuild;
   
   public BaseVersion()
   {
      this ( (short)0 );
   }
   
   public BaseVersion ( short major )
   {
      this ( major, (short)0 );
   }
  
   public BaseVersion ( short major, short minor )
   {
      this ( major, minor, (short)0 );
   }
   
   public BaseVersion ( short major, short minor, short revision )
   {
      this ( major, minor, revision, (short)0 );
   }
  
   public BaseVersion ( short major, short minor, short revision, short build )
   {
      super ( major, minor );
      
      this.mRevision = revision;
      this.mBuild = build;
   }
   
   /**
    * The base constructor has already parsed the same string; it is parsed again here for the last
    * two parts. A bad string prints its stack trace twice and leaves 0.0.0.0.
    */
   public BaseVersion ( String strVer )
   {
      super ( strVer );
      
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
         if ( ver instanceof IVersion )
         {
            mRevision = ((IVersion)ver).getRevision(); 
            mBuild = ((IVersion)ver).getBuild();
         }
         else
         {
            mRevision = 0; 
            mBuild = 0;
         }
      }
      else
      {
         mRevision = 0; 
         mBuild = 0;
      }
   }
   
   public short getRevision()
   {
      return mRevision;
   }
   
   public short getBuild()
   {
      return mBuild;
   }
   
   public String toString()
   {
      return toString ( 4 );
   }
   
   public String toString ( int cardinal )
   {
      if ( cardinal >= 2 )
      {
         StringBuffer sb = new StringBuffer();
         sb.append ( super.toString() );
         
         if ( cardinal >= 3 )
         {
            sb.append ( VERSION_PART_DELIMITER );
            sb.append ( Short.toString ( getRevision()));
            
            if ( cardinal >= 4 )
            {
               sb.append ( VERSION_PART_DELIMITER );
               
               // The build is padded to at least three digits: 1 prints as 001, and 1234 prints
               // unchanged.
               DecimalFormat df = new DecimalFormat ("000");
               sb.append (df.format (getBuild()));
            }
         }
         
         return sb.toString(); 
      }
      else if ( cardinal == 1 )
         return Short.toString ( getMajor() );
      
      if ( getBuild() > 0 )
         return this.toString ( 4 );
      else if ( getRevision() > 0 )
         return this.toString ( 3 );
      else
         return this.toString ( 2 );
   }
   
   /**
    * A plain IMiniVersion with the same major and minor counts as equal, whatever this object's
    * revision and build are.
    */
   public boolean equals ( Object obj )
   {
      if ( obj == null )
      {
         return false;
      }
      
      if ( !super.equals ( obj ))
      {
         return false;
      }
      
      if ( obj instanceof IVersion )
      {
         return (( mBuild == ((IVersion)obj).getBuild() ) && ( mRevision == ((IVersion)obj).getRevision() ));
      }
      else
      {
         return true;
      }
   }
   
   //  Natural ordering;
   //  1. Major (Equivalent major, compare minor)
   //  2. Minor (Equivalent minor, compare revision)
   //  3. Revision (Equivalent revision, compare build)
   //  4. Build
   public int compareTo ( Object obj )
   {
      IMiniVersion ver = (IMiniVersion)obj;
      
      // Only a tie on both major and minor goes on to compare revision and build.
      if ( super.compareTo(ver) > 0 )
      {
         return 1;
      }
      else if ( super.compareTo(ver) < 0 )
      {
         return -1;
      }
      else
      {
         if ( ver instanceof IVersion )
         {
            IVersion verEx = (IVersion)ver;
            
            if ( this.mRevision > verEx.getRevision())
            {
               return 1;
            }
            else if ( this.mRevision < verEx.getRevision())
            {
               return -1;
            }
            else  //  Equivalent revision compare builds.
            {
               if ( this.mBuild > verEx.getBuild())
               {
                  return 1;
               }
               else if ( this.mBuild < verEx.getBuild())
               {
                  return -1;
               }
               else  //  Equivalent builds.
               {
                  return 0;
               }
            }
         }
         
         // Reached only when the other side is not an IVersion, so a major and minor tie is a full
         // tie.
         return 0;
      }
   }
}
