// Stand-in for the host's grid constraints: of column, row, width, height and two layout flags, only the row is kept.
package com.lanvebex.catjdialog;

public class GC {
	public int _y;

	public GC(int x, int y, int w, int h, int anchor, int fill) {
		_y = y;
	}
}
