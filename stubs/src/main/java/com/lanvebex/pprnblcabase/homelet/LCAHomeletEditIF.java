// Stand-in for the host's interface of a homelet that the user can edit in its container.
package com.lanvebex.pprnblcabase.homelet;

import com.lanvebex.catjdialog.CATDialog;

public interface LCAHomeletEditIF {
	/** Builds the editor's content in the container's editor frame. */
	CATDialog buildEditorUI(CATDialog container);
}
