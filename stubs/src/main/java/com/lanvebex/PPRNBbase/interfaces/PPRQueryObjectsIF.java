// Stand-in for the host's query results: the objects found, by index, and their attribute values.
package com.lanvebex.PPRNBbase.interfaces;

public interface PPRQueryObjectsIF {
	int getObjectsCount();

	String getObjectID(int index);

	Object getObjectAttributeValue(String objectID, String attribute);
}
