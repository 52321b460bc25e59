// Stand-in for the host's store of saved select-unders, by id.
package com.lanvebex.PPRNBregistry.services.persistency.selectunder;

import java.util.Hashtable;

public class PPRPersistencySelectUnderManager {
	private final Hashtable<String, PPRPersistencySelectUnder> _selectUnders = new Hashtable<String, PPRPersistencySelectUnder>();

	public void store(PPRPersistencySelectUnder selectUnder) {
		_selectUnders.put(selectUnder.getId(), selectUnder);
	}
}
