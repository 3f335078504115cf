package com.elveria.ant;

import com.elveria.version.IVersion;
import com.elveria.version.VersionUtil;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task that reads a version from a file, increments its build number and writes it back to the
 * same path.
 */
public class VersionTask extends Task
{
   private String mFile = "buildnum.txt";

    public void execute() throws BuildException 
    {
        IVersion currentVersion = IVersion.INITIAL_VERSION;

        final ClassLoader loader = this.getClass().getClassLoader();

        // The resource lookup runs under doPrivileged so that a security manager checks this
        // class's permissions rather than the callers'.
        URL url = 
            (URL) AccessController.doPrivileged (
                  new PrivilegedAction() 
                  {
                      public Object run() 
                      {
                          return loader.getResource (mFile);
                      }
                  });

        String path = mFile;

        // If the name resolves to a file on the classpath, that file is used; otherwise (not found,
        // or inside a jar) the bare name is read and written relative to the working directory.
        if (url != null && "file".equals (url.getProtocol())) 
        {
            path = new File (URI.create (url.toString())).getPath();
            System.out.println ("Version file path = " + path);
        }
        else
        {
            System.out.println ("Version file name = " + path);
        }
        
        // The initial value assigned above is always overwritten here.
        currentVersion = VersionUtil.readVersion (path);
        
        IVersion newVersion = VersionUtil.incrementBuild (currentVersion);
      
        System.out.println ("New version = "+newVersion.toString());
      
        // Writes to the same path that was read, so each run bumps the stored build by one.
        VersionUtil.writeVersion (newVersion, path);
    }
   
   public void setFile (String file)
   {
      mFile = file;
   }
}
