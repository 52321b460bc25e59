// Stand-in for the host's access widget process settings.
package com.lanvebex.PPRNBregistry.interfaces;

public interface PPRAccessWidgetProcessIF {
	void setInProcess(boolean inProcess);

	void setPersistable(boolean persistable);
}
