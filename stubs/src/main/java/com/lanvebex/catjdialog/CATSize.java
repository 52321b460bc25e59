// Stand-in for the host's size of a rendered widget.
package com.lanvebex.catjdialog;

public class CATSize {
	public final int _width;
	public final int _height;

	public CATSize(int width, int height) {
		_width = width;
		_height = height;
	}
}
