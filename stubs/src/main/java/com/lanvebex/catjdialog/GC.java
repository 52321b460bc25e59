// Stand-in for the host's grid constraints: column, row, width, height and two layout flags.
package com.lanvebex.catjdialog;

public class GC {
	public int _x;
	public int _y;
	public int _w;
	public int _h;
	public int _anchor;
	public int _fill;

	public GC(int x, int y, int w, int h, int anchor, int fill) {
		_x = x;
		_y = y;
		_w = w;
		_h = h;
		_anchor = anchor;
		_fill = fill;
	}
}
