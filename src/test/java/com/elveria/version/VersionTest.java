/*
 * Tests parsing, printing, ordering, equality and file storage of versions through VersionUtil,
 * BaseVersion and BaseMiniVersion.
 */
package com.elveria.version;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionTest
{
   @Rule
   public TemporaryFolder mFolder = new TemporaryFolder();
   
   @Test
   public void parsesAndPrints() throws Exception
   {
      IMiniVersion mini = VersionUtil.parseVersion ( "1.2" );
      // One or two parts give a mini version that is not a full IVersion.
      assertFalse ( mini instanceof IVersion );
      assertEquals ( "1.2", mini.toString() );
      
      IVersion ver = (IVersion)VersionUtil.parseVersion ( "1.2.3" );
      assertEquals ( "1.2.3.000", ver.toString() );
      assertEquals ( "1", ver.toString ( 1 ));
      assertEquals ( "1.2.3", ver.toString ( 3 ));
      assertEquals ( "1.2.3", ver.toString ( 0 ));
      assertEquals ( "1.2.3.007", new BaseVersion ( "1.2.3.7" ).toString ( 0 ));
      assertEquals ( "1.2", new BaseVersion ( "1.2" ).toString ( 0 ));
   }
   
   @Test
   public void ordersAndCompares()
   {
      IVersion ver = new BaseVersion ( "1.2.3.004" );
      
      assertTrue ( ver.compareTo ( new BaseVersion ( "1.2.3.005" )) < 0 );
      assertTrue ( ver.compareTo ( new BaseVersion ( "1.2.2.900" )) > 0 );
      assertTrue ( new BaseMiniVersion ( "1.3" ).compareTo ( ver ) > 0 );
      // Against a BaseMiniVersion only major and minor count.
      assertEquals ( 0, ver.compareTo ( new BaseMiniVersion ( "1.2" )));
      assertEquals ( ver, new BaseMiniVersion ( "1.2" ));
      assertNotEquals ( ver, new BaseVersion ( "1.2" ));
      // Equal versions are one key in a hash set.
      assertEquals ( 1, new HashSet<Object> ( Arrays.asList ( ver, new BaseVersion ( "1.2.3.4" ))).size());
   }
   
   @Test
   public void rejectsBadVersions()
   {
      for ( String bad : Arrays.asList ( "", "1..2", "1.x", "40000", "1.2.3.4.5" ))
      {
         try
         {
            VersionUtil.parseVersion ( bad );
            fail ( bad );
         }
         catch ( VersionFormatException vfx )
         {
            // Only the five-part string fails before any number is parsed, so it alone has no
            // cause; the others wrap the NumberFormatException from Short.parseShort, including ""
            // and 40000, which overflows a short.
            assertEquals ( bad, bad.equals ( "1.2.3.4.5" ), vfx.getCause() == null );
         }
      }
      
      // The string constructors do not throw: bad text gives the default mini version or
      // NULL_VERSION.
      assertEquals ( new BaseMiniVersion(), new BaseMiniVersion ( "1.x" ));
      assertEquals ( VersionConstants.NULL_VERSION, new BaseVersion ( "1.2.3.4.5" ));
   }
   
   @Test
   public void readsIncrementsAndWritesFile() throws Exception
   {
      File file = mFolder.newFile();
      assertEquals ( VersionConstants.INITIAL_VERSION, VersionUtil.readVersion ( file.getPath() ));
      
      Files.write ( file.toPath(), Arrays.asList ( "1.2.3.999", "old second line" ));
      IVersion ver = VersionUtil.incrementBuild ( VersionUtil.readVersion ( file.getPath() ));
      VersionUtil.writeVersion ( ver, file.getPath() );
      
      // 999 + 1 prints as 1000, so three digits is only a minimum width, and the old second line
      // is gone because the whole file is replaced.
      assertEquals ( Arrays.asList ( "1.2.3.1000" ), Files.readAllLines ( file.toPath() ));
      assertEquals ( ver, VersionUtil.readVersion ( file.getPath() ));
      
      String missing = new File ( mFolder.getRoot(), "missing.txt" ).getPath();
      assertEquals ( VersionConstants.INITIAL_VERSION, VersionUtil.readVersion ( missing ));
   }
}
