package com.elveria.ant;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionTaskTest
{
   @Rule
   public TemporaryFolder mFolder = new TemporaryFolder();
   
   private void runTask ( File file )
   {
      Project project = new Project();
      project.init();
      VersionTask task = new VersionTask();
      task.setProject ( project );
      task.setFile ( file.getPath() );
      task.execute();
   }
   
   @Test
   public void bumpsBuildInExistingAndNewFile() throws Exception
   {
      File file = mFolder.newFile();
      Files.write ( file.toPath(), Arrays.asList ( "1.2.3.004" ));
      runTask ( file );
      assertEquals ( Arrays.asList ( "1.2.3.005" ), Files.readAllLines ( file.toPath() ));
      
      File missing = new File ( mFolder.getRoot(), "buildnum.txt" );
      runTask ( missing );
      assertEquals ( Arrays.asList ( "0.1.0.001" ), Files.readAllLines ( missing.toPath() ));
   }
}
