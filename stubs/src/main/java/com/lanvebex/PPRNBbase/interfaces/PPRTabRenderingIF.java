// Stand-in for the host's property tabs of an object.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.catjdialog.CATFrame;

public interface PPRTabRenderingIF {
	int getPropertyTabCount();

	PPRNLSStringIF getPropertyTabName(int index);

	void renderPropertyTab(String internalName, CATFrame frame);
}
