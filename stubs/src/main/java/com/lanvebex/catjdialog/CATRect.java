// Stand-in for the host's rectangle (the work zone given to a renderer).
package com.lanvebex.catjdialog;

public class CATRect {
}
