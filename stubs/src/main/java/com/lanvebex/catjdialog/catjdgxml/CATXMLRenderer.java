// Stand-in for the host's XML renderer (passed to each widget's XML renderer).
package com.lanvebex.catjdialog.catjdgxml;

public class CATXMLRenderer {
}
