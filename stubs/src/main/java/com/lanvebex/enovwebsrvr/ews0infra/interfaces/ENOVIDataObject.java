// Stand-in for the host's data object of a portal uid: its type, its identifier and its name.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIDataObject {
	ENOVIType getType();

	String getObjectUUID();

	String getObjectName();
}
