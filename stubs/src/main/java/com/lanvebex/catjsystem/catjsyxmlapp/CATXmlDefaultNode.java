// Stand-in for the host's XML node interface.
package com.lanvebex.catjsystem.catjsyxmlapp;

import java.util.Enumeration;

public interface CATXmlDefaultNode {
	String getAttributeValue(String name);

	void setAttributeValue(String name, String value);

	Enumeration getChildren();

	String getContent();

	String getTag();

	int countChildren();
}
