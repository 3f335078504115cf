package com.elveria.version;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Parses versions and reads, increments and writes the version kept in a file.
 */
public class VersionUtil implements VersionConstants
{
   /**
    * One or two parts give a BaseMiniVersion, three or four a BaseVersion; a missing part is 0.
    */
   public static IMiniVersion parseVersion ( String strVer ) throws VersionFormatException
   {
      // The limit of -1 keeps trailing empty parts, so "1.2." fails on its empty last part instead
      // of passing as "1.2". An empty string gives one empty part and fails too.
      String[] parts = strVer.split ( Pattern.quote ( VERSION_PART_DELIMITER ), -1 );
      
      // Checked before any part is parsed, so a five-part string throws without a cause.
      if ( parts.length > 4 )
      {
         throw new VersionFormatException ( "Version String=" + strVer );
      }
      
      short[] values = new short[4];
      
      for ( int i = 0; i < parts.length; i++ )
      {
         try
         {
            // Values outside -32768..32767 fail here, e.g. "40000".
            values[i] = Short.parseShort ( parts[i] );
         }
         catch ( NumberFormatException nfx )
         {
            throw new VersionFormatException ( "Version String=" + strVer + "; part=" + parts[i], nfx );
         }
      }
      
      if ( parts.length <= 2 )
      {
         return new BaseMiniVersion ( values[0], values[1] );
      }
      
      return new BaseVersion ( values[0], values[1], values[2], values[3] );
   }
   
   /**
    * The version on the file's first line; a file that does not exist or is empty gives
    * INITIAL_VERSION.
    */
   public static IVersion readVersion ( String path )
   {
      try
      {
         List<String> lines = Files.readAllLines ( Paths.get ( path ));
         
         if ( !lines.isEmpty())
         {
            // Only the first line counts; any later lines are ignored and dropped on the next
            // write.
            return new BaseVersion ( lines.get ( 0 ));
         }
      }
      catch ( NoSuchFileException nsfx )
      {
         // A new file starts from INITIAL_VERSION.
      }
      catch ( IOException iox )
      {
         // Read errors other than a missing file are only printed, and INITIAL_VERSION is
         // returned.
         iox.printStackTrace();
      }
      
      return INITIAL_VERSION;
   }
   
   public static IVersion incrementBuild ( IVersion ver )
   {
      // The short cast wraps, so a build of 32767 becomes -32768.
      return new BaseVersion ( ver.getMajor(), ver.getMinor(), ver.getRevision(), (short)( ver.getBuild() + 1 ));
   }
   
   /**
    * Replaces the file's content with the one line ver.toString().
    */
   public static void writeVersion ( IVersion ver, String path )
   {
      try
      {
         // Creates the file or truncates it before writing.
         Files.write ( Paths.get ( path ), Collections.singletonList ( ver.toString()));
      }
      catch ( IOException iox )
      {
         iox.printStackTrace();
      }
   }
}
