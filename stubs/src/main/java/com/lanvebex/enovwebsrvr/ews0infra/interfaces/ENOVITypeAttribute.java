// Stand-in for an attribute of a type of the type engine.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVITypeAttribute {
	String getID();
}
