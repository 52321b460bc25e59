// Stand-in for the host's record driver interface (a table model whose lists the platform may record).
package com.lanvebex.catjdialog.odt;

public interface CATIRecordDriverSupport {
	String getRecordDriverName();
}
