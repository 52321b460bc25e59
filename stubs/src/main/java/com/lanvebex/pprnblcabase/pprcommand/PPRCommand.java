// Stand-in for the host's command registry: the commands declared as <Command id class rule> in the
// declaration resources; a command is offered for an object when its rule, if any, accepts it.
package com.lanvebex.pprnblcabase.pprcommand;

import java.util.Vector;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDeclarations;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.pprnblcabase.command.LCABaseCommand;

public class PPRCommand {
	private final CATXMLNode _declaration;

	private PPRCommand(CATXMLNode declaration) {
		_declaration = declaration;
	}

	/** The declared command with the id, when its rule accepts an object of the adapter, environment and type. */
	public static PPRCommand getCommand(String adapter, String env, String type, String command, CATSession session) {
		PPRCommand c = getCommand(command);
		PortalUID uid = PortalUID.getPortalUID(adapter, env, null, type);
		return c != null && c.isEnabled(session, uid) ? c : null;
	}

	/** The declared command with the id, or null. */
	public static PPRCommand getCommand(String id) {
		CATXMLNode decl = CATDeclarations.get("Command", id);
		return decl == null ? null : new PPRCommand(decl);
	}

	/** The ids of the declared commands whose rules accept the object, in id order. */
	public static Vector<String> getCommandIds(CATSession session, PortalUID uid) {
		Vector<String> ids = new Vector<String>();
		for (String id : CATDeclarations.getNames("Command"))
			if (getCommand(id).isEnabled(session, uid))
				ids.add(id);
		return ids;
	}

	/** Evaluates the command's rule for the object. */
	public boolean isEnabled(CATSession session, PortalUID uid) {
		String rule = _declaration.getAttr("rule", null);
		if (rule == null)
			return true;
		PPRRuleContext context = new PPRRuleContext(session);
		if (uid.getAdapter() != null)
			context.put("ADAPTER", uid.getAdapter());
		if (uid.getEnvironment() != null)
			context.put("ENVIRONMENT", uid.getEnvironment());
		if (uid.getType() != null)
			context.put("TYPE", uid.getType());
		return ((PPRCommandRulePredicate) newInstance(rule)).evaluate(uid, context, new PPRObjectContext());
	}

	/** Runs the command with the object as the selection. */
	public Object execute(CATSession session, CATDialog dialog, PortalUID uid, Object data) {
		session.setVolatileProperty(LCABaseCommand.SELECTION, new PortalUID[] { uid });
		((LCABaseCommand) newInstance(_declaration.getAttr("class", null))).run(session);
		return null;
	}

	private static Object newInstance(String className) {
		try {
			return Class.forName(className).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + className, e);
		}
	}

	/** Runs the command with the objects as the selection. */
	public void execute(CATSession session, PortalUID[] uids) {
		session.setVolatileProperty(LCABaseCommand.SELECTION, uids);
		((LCABaseCommand) newInstance(_declaration.getAttr("class", null))).run(session);
	}
}
