/*
 * Lets an object report its version as an IVersion value.
 */
package com.elveria.version;

public interface IVersionable
{
   IVersion getVersion();
}
