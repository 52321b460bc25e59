// Stand-in for an adapter's object model over the repository: the object is valid while it is stored and not
// deleted; its type's attributes with no tab are its focal data, the others make one property tab per tab name.
package com.lanvebex.PPRNBregistry.services.query;

import java.util.Vector;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectModelIF;
import com.lanvebex.PPRNBbase.interfaces.PPRTabRenderingIF;
import com.lanvebex.PPRNBbase.interfaces.implementation.PPRNLSString;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.admin.PPRAttrLayoutUtils;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;

public class PPRObjectModel implements PPRObjectModelIF, PPRTabRenderingIF {
	private final CATSession _session;
	private final PortalUID _uid;

	public PPRObjectModel(CATSession session, PortalUID uid) {
		_session = session;
		_uid = uid;
	}

	private PPRRepository.Type getType() {
		return PPRRepository.get(_session).getType(_uid.getAdapter(), _uid.getEnvironment(), _uid.getType());
	}

	public boolean isObjectValid() {
		return PPRRepository.get(_session).getObject(_uid) != null;
	}

	public PortalUID getPortalUID() {
		return _uid;
	}

	public PPRTabRenderingIF getTabRendering(CATSession session) {
		return this;
	}

	public PPRAttributesDefinitionIF getAttributesDefinition(CATSession session, String set) throws CATPPRAccessError {
		PPRRepository.Type type = getType();
		if (type == null)
			throw PPRQueryServices.accessError(_uid.getAdapter());
		return new PPRTypeAttributesDefinition("READ".equals(set) ? type : type.getTab("FOCAL_DATA".equals(set) ? null : set));
	}

	private Vector<String> getTabs() {
		Vector<String> tabs = new Vector<String>();
		PPRRepository.Type type = getType();
		if (type != null)
			for (PPRRepository.Attribute a : type._attributes)
				if (a._tab != null && !tabs.contains(a._tab))
					tabs.add(a._tab);
		return tabs;
	}

	public int getPropertyTabCount() {
		return getTabs().size();
	}

	public PPRNLSStringIF getPropertyTabName(int index) {
		String tab = getTabs().get(index);
		return new PPRNLSString(tab, tab);
	}

	/** Lays the tab's frame out afresh: one row per attribute of the tab. */
	public void renderPropertyTab(String internalName, CATFrame frame) {
		LCAJDialogUtils.removeAllKids(frame);
		PPRAttrLayoutUtils.renderAttrsInFrame(_session, this, new PPRTypeAttributesDefinition(getType().getTab(internalName)), frame);
	}
}
