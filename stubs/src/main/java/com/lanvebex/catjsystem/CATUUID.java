// Stand-in for the host's unique identifier; its text holds only hex digits and dashes.
package com.lanvebex.catjsystem;

import java.util.UUID;

public class CATUUID {
	private final String _text = UUID.randomUUID().toString();

	public String toString() {
		return _text;
	}
}
