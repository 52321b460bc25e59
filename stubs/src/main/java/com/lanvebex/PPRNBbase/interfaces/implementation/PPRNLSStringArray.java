// Stand-in for the host's list of internal names with display names.
package com.lanvebex.PPRNBbase.interfaces.implementation;

import java.util.Vector;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.catjsystem.CATSession;

public class PPRNLSStringArray implements PPRNLSStringArrayIF {
	private final Vector _internalNames;
	private final Vector _nlsNames;

	public PPRNLSStringArray(Vector internalNames, Vector nlsNames) {
		_internalNames = internalNames;
		_nlsNames = nlsNames;
	}

	public int getNameCount() {
		return _internalNames.size();
	}

	public String getInternalName(int index) {
		return (String) _internalNames.get(index);
	}

	public String[] getInternalNames() {
		return (String[]) _internalNames.toArray(new String[0]);
	}

	public String getNLSName(CATSession session, int index) {
		Object nls = _nlsNames == null ? null : _nlsNames.get(index);
		return nls != null ? (String) nls : getInternalName(index);
	}
}
