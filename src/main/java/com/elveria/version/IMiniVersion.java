/*
 * Read access to a version's major and minor, with Comparable ordering.
 */
package com.elveria.version;

public interface IMiniVersion extends Comparable
{
   short getMajor();
   short getMinor();
}
