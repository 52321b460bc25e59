// Stand-in for the type engine's masks: what a type is looked up for.
package com.lanvebex.enovwebsrvr.ews0infra.infra;

public class ENOVTypeMask {
	public static final int QUERY_MASK = 1;
}
