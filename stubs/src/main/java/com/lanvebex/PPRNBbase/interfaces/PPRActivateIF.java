// Stand-in for the host's interface of widgets that the access screens activate once set up.
package com.lanvebex.PPRNBbase.interfaces;

public interface PPRActivateIF {
	void activate();
}
