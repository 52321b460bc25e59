// Stand-in for the host's table model extension for the rendering of cells; the stand-in asks it nothing.
package com.lanvebex.catjdialog;

public interface CATKeyTableModelTypeExCollab {
}
