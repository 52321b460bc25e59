// Stand-in for the type engine of the data servers: the types by name.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVITypeEngine {
	/** The type of the name, or null when there is none. */
	ENOVIType getType(String type, int mask);
}
