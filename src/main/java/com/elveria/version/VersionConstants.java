package com.elveria.version;

public interface VersionConstants
{  
   static final String VERSION_PART_DELIMITER = ".";
   static final IVersion NULL_VERSION = new BaseVersion ( (short)0, (short)0 );
   static final IVersion DEFAULT_VERSION = new BaseVersion ( (short)1, (short)0, (short)0, (short)1 );
   static final IVersion INITIAL_VERSION = new BaseVersion ( (short)0, (short)1, (short)0, (short)0 );
}
