package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access.adapter;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.PPRNBbase.query.PPRCriteriaContext;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.query.PPRQueryServices;
import com.lanvebex.catjsystem.CATSession;

/**
 * Criteria of the actions dropped on the access screens: open a saved query, or search inside a directory or project.
 */
public class PPRAccessActionController {
    /**
     * Returns the criteria of the saved query named by the uid, or null.
     */
    public static PPRCriteria getCriteria(CATSession iSession, PortalUID iQueryUID) {
        return PPRQueryServices.getSearchCriteria(iSession, iQueryUID);
    }

    /**
     * Returns a criteria on the adapter and environment of the directory or project, whose first context is it.
     */
    public static PPRCriteria getFindInCriteria(CATSession iSession, PortalUID iContainerUID) {
        PPRCriteria criteria = new PPRCriteria(6);
        criteria.setAdapter(iContainerUID.getAdapter());
        criteria.setEnvironment(iContainerUID.getEnvironment());
        criteria.addContext(new PPRCriteriaContext(iContainerUID));
        return criteria;
    }
}
