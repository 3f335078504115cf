/*
 * Four-part version, adding revision, build and a part-limited text form.
 */
package com.elveria.version;

public interface IVersion extends IMiniVersion, VersionConstants, Comparable
{
   short getRevision();
   short getBuild();
   
   String toString ( int cardinal );
}
