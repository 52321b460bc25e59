// Stand-in for the host's dialog utilities.
package com.lanvebex.pprnblcabase.utils;

import java.util.Enumeration;
import java.util.Hashtable;

import com.lanvebex.PPRNBbase.utils.ParametersServices;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class LCAJDialogUtils {
	/** Destroys every child of the frame. */
	public static void removeAllKids(CATFrame frame) {
		Enumeration kids = frame.getChildren();
		while (kids.hasMoreElements())
			((CATDialog) kids.nextElement()).requestDestruction();
	}

	/** Shows or hides the button with the name in the dialog (for a dialog box, among its buttons). */
	public static void setButtonVisible(CATDialog dialog, String name, boolean visible) {
		CATDialog button = dialog.findDialog(name);
		if (button != null)
			button.setVisibility(visible);
	}

	public static ENOVILogonToken getLogonToken(CATDialog dialog) {
		return getLogonToken(dialog.getSession());
	}

	/** The session's token: the stand-in host logs every session's user on to the data servers. */
	public static ENOVILogonToken getLogonToken(CATSession session) {
		return new ENOVILogonToken() {
			public String getUserId() {
				return session.getUserID();
			}

			public CATSession getSession() {
				return session;
			}
		};
	}

	/** Creates the dialog of class command under the frame, then gives it each parameter through its String setter. */
	public static CATDialog instanciate(String command, Hashtable parameters, CATFrame parent, String name) {
		CATDialog dialog = parent.instanciate(command, name);
		for (Object key : parameters.keySet())
			try {
				dialog.getClass().getMethod("set" + key, String.class).invoke(dialog, parameters.get(key));
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("no parameter " + key + " in " + command, e);
			}
		return dialog;
	}

	/** The document text of the parameters: "k=v" pairs joined by "/". */
	public static String pushDocumentParms(CATSession session, Hashtable parameters, boolean option) {
		return ParametersServices.convertToString(parameters, '/', '=');
	}
}
