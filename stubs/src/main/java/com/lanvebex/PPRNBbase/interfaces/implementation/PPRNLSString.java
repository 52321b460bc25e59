// Stand-in for the host's internal name with a display name.
package com.lanvebex.PPRNBbase.interfaces.implementation;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.catjsystem.CATSession;

public class PPRNLSString implements PPRNLSStringIF {
	private final String _internalName;
	private final String _nlsName;

	public PPRNLSString(String internalName, String nlsName) {
		_internalName = internalName;
		_nlsName = nlsName;
	}

	public String getInternalName() {
		return _internalName;
	}

	public String getNLSName(CATSession session) {
		return _nlsName != null ? _nlsName : _internalName;
	}
}
