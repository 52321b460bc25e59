// Stand-in for a type of the type engine.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIType {
	String getName();

	/** The attribute of the name, or null when the type has none. */
	ENOVITypeAttribute getAttribute(String name);
}
