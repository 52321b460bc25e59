// Stand-in for the host's widget dialog interface (a marker: the project calls none of its members).
package com.lanvebex.PPRNBregistry.dialog.interfaces;

public interface PPRWidgetDialogIF {
}
