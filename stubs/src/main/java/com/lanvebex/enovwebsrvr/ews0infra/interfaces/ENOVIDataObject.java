// Stand-in for the host's data object of a portal uid: its type and its identifier.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIDataObject {
	/** A type of data object. */
	interface DataType {
		String getName();
	}

	DataType getType();

	String getObjectUUID();
}
