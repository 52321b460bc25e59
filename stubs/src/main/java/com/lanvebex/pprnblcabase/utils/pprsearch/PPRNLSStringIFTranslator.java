// Stand-in for the host's translator of internal names: the display name that the list gives each one.
package com.lanvebex.pprnblcabase.utils.pprsearch;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.utils.PPRNLSStringServices;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATITranslator;

public class PPRNLSStringIFTranslator implements CATITranslator {
	private final PPRNLSStringArrayIF _names;

	public PPRNLSStringIFTranslator(PPRNLSStringArrayIF names) {
		_names = names;
	}

	public String translate(CATDialog caller, String value) {
		String nls = PPRNLSStringServices.getNLSName(caller.getSession(), _names, value);
		return nls == null ? value : nls;
	}
}
