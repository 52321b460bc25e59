// Stand-in for the host's attribute layout: one row per attribute, its name and its stored value, in the frame.
package com.lanvebex.PPRNBregistry.admin;

import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectModelIF;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.CATSession;

public class PPRAttrLayoutUtils {
	/** Labels "<attribute>" (its display name) and "<attribute>Value" (its value, or empty) per attribute. */
	public static void renderAttrsInFrame(CATSession session, PPRObjectModelIF object, PPRAttributesDefinitionIF attributes, CATFrame frame) {
		PPRRepository.StoredObject stored = PPRRepository.get(session).getObject(object.getPortalUID());
		for (int i = 0; i < attributes.getAttributesCount(); i++) {
			PPRNLSStringIF name = attributes.getAttributeName(i);
			CATLabel label = new CATLabel(frame, name.getInternalName());
			label.setTitle(name.getNLSName(session));
			frame.setConstraints(label, new GC(0, i, 1, 1, 0, 0));
			Object value = stored == null ? null : stored._values.get(name.getInternalName());
			CATLabel valueLabel = new CATLabel(frame, name.getInternalName() + "Value");
			valueLabel.setTitle(value == null ? "" : String.valueOf(value));
			frame.setConstraints(valueLabel, new GC(1, i, 1, 1, 0, 0));
		}
	}
}
