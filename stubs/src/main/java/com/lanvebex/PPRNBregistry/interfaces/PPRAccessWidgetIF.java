// Stand-in for the host's access widget: a tab of the access screen that edits a criteria and offers actions.
package com.lanvebex.PPRNBregistry.interfaces;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;

public interface PPRAccessWidgetIF {
	void setAdapter(String adapter);

	void setEnvironment(String environment);

	void setType(String type);

	void setCriteria(PPRCriteria criteria);

	PPRCriteria getCriteria();

	ActionDescription[] getAccessSupportedActions();
}
