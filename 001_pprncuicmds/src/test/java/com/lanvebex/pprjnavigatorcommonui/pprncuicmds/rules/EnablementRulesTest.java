/*
 * Checks the enablement rules of registered commands against one session and its repository.
 * Catlaunch depends on the user agent, the new-window command on workspace roots, and properties
 * on adapters declaring a Properties access widget. Relational navigation depends on file type,
 * adapter implementation properties or a favorite's original uid. The licence product predicates
 * are all refused in this session.
 */
package com.lanvebex.pprjnavigatorcommonui.pprncuicmds.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.lanvebex.PPRNBbase.favorites.FavoritesUIDManager;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommand;
import com.lanvebex.pprnblcabase.pprcommand.PPRCommandRulePredicate;
import com.lanvebex.pprnblcabase.pprcommand.PPRObjectContext;
import com.lanvebex.pprnblcabase.pprcommand.PPRRuleContext;

public class EnablementRulesTest {
	/**
	 * JUnit 4 creates a new instance for each test, so every test gets its own session and
	 * repository.
	 */
	private final CATSession _session = new CATSession("u", new CATEnvironment());
	private final PPRRepository _repository = PPRRepository.get(_session);

	/**
	 * Looks the command up by its registered name and asks whether it is enabled for one uid.
	 */
	private boolean enabled(String command, PortalUID uid) {
		return PPRCommand.getCommand(command).isEnabled(_session, uid);
	}

	/**
	 * Every uid built here uses the environment "env".
	 */
	private static PortalUID uid(String adapter, String id, String type) {
		return PortalUID.getPortalUID(adapter, "env", id, type);
	}

	@Test
	public void catlaunchOffOnlyForAKnownBrowserNotOnWindows() {
		PortalUID doc = uid("Docs", "1", "Doc");
		// With no user agent set, catlaunch is enabled.
		assertTrue(enabled("catlaunch", doc));
		CATSessionManager.getSessionManager(_session).setUserAgent("Browser/1.0 (Windows NT 10.0)");
		assertTrue(enabled("catlaunch", doc));
		CATSessionManager.getSessionManager(_session).setUserAgent("Browser/1.0 (X11)");
		// A user agent without Windows disables catlaunch.
		assertFalse(enabled("catlaunch", doc));
	}

	@Test
	public void openNewWindowOffForWorkspaceRoots() {
		// Only the Workspace adapter together with the id Workspace1 is refused; other ids, or the
		// same id in another adapter, stay enabled.
		assertFalse(enabled("pprobjopennewwin", uid("Workspace", "Workspace1", "Folder")));
		assertTrue(enabled("pprobjopennewwin", uid("Workspace", "MyWorkspace", "Folder")));
		assertTrue(enabled("pprobjopennewwin", uid("Docs", "Workspace1", "Doc")));
	}

	@Test
	public void propertiesForAdaptersWithThePropertiesWidget() {
		_repository.addAdapter("Docs", "Documents").addAccessWidget("Properties", "docs.Properties");
		_repository.addAdapter("Parts", "Parts").addAccessWidget("Search", "parts.Search");
		// This must run after the adapters are registered, because it reads them to decide which
		// adapters support properties.
		PPRProperties.setupSupportedAdapters(_session);
		assertTrue(enabled("pprproperties", uid("Docs", "1", "Doc")));
		assertFalse(enabled("pprproperties", uid("Parts", "1", "Part")));
		// A uid with a null adapter is disabled.
		assertFalse(enabled("pprproperties", uid(null, "1", "Part")));
	}

	@Test
	public void relNavByFileTypeByRegisteredNavigationOrByTheFavoriteOriginal() throws Exception {
		_repository.addAdapter("Parts", "Parts").setImplProperty("nodefactory", "f").setImplProperty("expansioncontroller", "c");
		_repository.addAdapter("Docs", "Documents").setImplProperty("nodefactory", "f");
		// Clears the rule's static adapter cache so that it is rebuilt from this test's repository
		// rather than reused from another test.
		Field cache = PPRRelNavEnablementRule.class.getDeclaredField("_supportedAdapters");
		cache.setAccessible(true);
		cache.set(null, null);
		// A RemoteFile Product is enabled, while a DeclarativeFile Part is not.
		assertTrue(enabled("pprrelnavadd", uid("RemoteFile", "a", "Product")));
		assertFalse(enabled("pprrelnavadd", uid("DeclarativeFile", "b", "Part")));
		// Parts declares both nodefactory and expansioncontroller and is enabled; Docs, which
		// declares only nodefactory, is not.
		assertTrue(enabled("pprrelnavadd", uid("Parts", "1", "Part")));
		assertFalse(enabled("pprrelnavadd", uid("Docs", "1", "Doc")));
		assertFalse(enabled("pprrelnavadd", uid(null, "1", "Part")));
		PortalUID favorite = uid("Workspace", "fav", "Favorite");
		// The favorite is judged by the RemoteFile directory named in its ORIGINAL parameter.
		favorite.addParameter(FavoritesUIDManager.ORIGINAL, uid("RemoteFile", "c", "directory").toString());
		assertTrue(enabled("pprrelnavadd", favorite));
	}

	@Test
	public void licenceRulesRefusedByTheLicenceServer() {
		// The session grants no licence, so every predicate must be false; the class name serves
		// as the failure message.
		PPRCommandRulePredicate[] rules = { new LCLDCMProduct(), new LCNProduct(), new PNRLCNProduct(), new PSProduct(), new W3NDCMProduct(), new W3NLCNProduct() };
		for (PPRCommandRulePredicate rule : rules)
			assertFalse(rule.getClass().getSimpleName(), rule.evaluate(uid("Docs", "1", "Doc"), new PPRRuleContext(_session), new PPRObjectContext()));
	}
}
