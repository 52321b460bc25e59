// Stand-in for the host's data object of an adapter: its name.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIDataObject {
	String getObjectName();
}
