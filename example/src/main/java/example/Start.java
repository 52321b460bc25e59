package example;

import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;

/**
 * Does the host's part: opens a session, stacks the PPRStarter licence gate and prints what the user sees.
 */
public class Start {
	public static void main(String[] args) {
		CATSession session = new CATSession(args.length > 0 ? args[0] : "user", new CATEnvironment());
		CATDocumentManager window = new CATDocumentManager(session);
		window.stack("PPRStarter", "");
		System.out.println(window.dump());
	}
}
