// Stand-in for the host's graph node with its drawing: the label the viewer shows.
package com.lanvebex.PPRNBbase.interfaces;

public interface PPRGraphNodeExtIF extends PPRGraphNodeIF {
	String getLabel();
}
