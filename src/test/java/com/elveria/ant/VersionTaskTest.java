/*
 * Runs the Ant version task against real files and checks that it raises the build part of the
 * stored version by one. One test names the file through a task bound to a project; the other sets
 * no file and lets the task find it through its own class loader.
 */
package com.elveria.ant;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionTaskTest
{
   @Rule
   public TemporaryFolder mFolder = new TemporaryFolder();
   
   /**
    * The project must be initialized and attached before execute, as Ant does for a task in a
    * build.
    */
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
      
      // No file of this name exists yet, so the task has to create it; the expected line is the
      // first version a new file gets.
      File missing = new File ( mFolder.getRoot(), "buildnum.txt" );
      runTask ( missing );
      assertEquals ( Arrays.asList ( "0.1.0.001" ), Files.readAllLines ( missing.toPath() ));
   }
   
   @Test
   public void bumpsFileFoundOnClassPathInFolderWithSpace() throws Exception
   {
      File folder = mFolder.newFolder ( "version folder" );
      File file = new File ( folder, "buildnum.txt" );
      Files.write ( file.toPath(), Arrays.asList ( "1.2.3.004" ));
      
      // The task's own class loader finds the file, as with a taskdef classpath in Ant.
      URL[] urls = { folder.toURI().toURL(),
                     VersionTask.class.getProtectionDomain().getCodeSource().getLocation(),
                     Task.class.getProtectionDomain().getCodeSource().getLocation() };
      // A null parent means only these three locations are searched, so the task class is loaded
      // anew with the spaced folder as its class path.
      try ( URLClassLoader loader = new URLClassLoader ( urls, null ))
      {
         Object task = loader.loadClass ( VersionTask.class.getName() ).getConstructor().newInstance();
         // Called by reflection because a class from another loader cannot be cast to VersionTask;
         // neither a project nor a file is set.
         task.getClass().getMethod ( "execute" ).invoke ( task );
      }
      assertEquals ( Arrays.asList ( "1.2.3.005" ), Files.readAllLines ( file.toPath() ));
   }
}
