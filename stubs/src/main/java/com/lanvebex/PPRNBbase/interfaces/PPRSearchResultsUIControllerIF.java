// Stand-in for the host's results UI controller of an adapter: the widget it adds above the search results.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.catjsystem.CATSession;

public interface PPRSearchResultsUIControllerIF {
	/** The class of the dialog shown above the results of the criteria, or null. */
	String getTopWidgetCommand(CATSession session, PPRCriteria criteria);
}
