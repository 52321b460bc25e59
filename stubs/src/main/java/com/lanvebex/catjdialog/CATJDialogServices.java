// Stand-in for the host's dialog services: the licence check always refuses.
package com.lanvebex.catjdialog;

import java.util.Arrays;

public class CATJDialogServices {
	public static void checkLicenses(CATDialog dialog, String[] products, int[] modes) {
		throw new CATLicensingError("No licence granted for " + Arrays.toString(products));
	}
}
