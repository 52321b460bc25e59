// Stand-in for the host's model of one object.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public interface PPRObjectModelIF {
	boolean isObjectValid();

	PortalUID getPortalUID();

	PPRTabRenderingIF getTabRendering(CATSession session);

	/** The attributes of a set: "READ" (all), "FOCAL_DATA" or the internal name of a property tab. */
	PPRAttributesDefinitionIF getAttributesDefinition(CATSession session, String set) throws CATPPRAccessError;
}
