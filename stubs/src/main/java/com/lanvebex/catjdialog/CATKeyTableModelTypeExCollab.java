// Stand-in for the host's table model extension for the rendering of cells.
package com.lanvebex.catjdialog;

public interface CATKeyTableModelTypeExCollab {
	int getRenderType(String key, int column);

	boolean isALiveName(String key, int column);
}
