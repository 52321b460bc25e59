// Stand-in for the host's bookmarks: per user, folders of labelled object uids.
package com.lanvebex.PPRNBregistry.services.persistency.query;

import java.util.Hashtable;
import java.util.Vector;

import com.lanvebex.PPRNBbase.favorites.FavoritesUIDManager;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATUUID;

public class PPRPersistencyBookmarkManager {
	public static class Bookmark {
		public final PortalUID _uid;
		public final String _label;

		Bookmark(PortalUID uid, String label) {
			_uid = uid;
			_label = label;
		}
	}

	private final Hashtable<String, Vector<Bookmark>> _folders = new Hashtable<String, Vector<Bookmark>>();

	/** A logged-in user may bookmark into his own folders. */
	public boolean isAuthorizedToBookmark(CATSession session, String folder) {
		return session.getUserID() != null;
	}

	public void createBookmark(CATSession session, PortalUID uid, String label, String folder) {
		getBookmarks(session, folder).add(new Bookmark(uid, label));
		addFavorite(session, uid, label);
	}

	/** Host side: the bookmarks of the user's folder, in order. */
	public synchronized Vector<Bookmark> getBookmarks(CATSession session, String folder) {
		String key = session.getUserID() + "/" + folder;
		Vector<Bookmark> bookmarks = _folders.get(key);
		if (bookmarks == null)
			_folders.put(key, bookmarks = new Vector<Bookmark>());
		return bookmarks;
	}

	private final Hashtable<String, Vector<Bookmark>> _adminFolders = new Hashtable<String, Vector<Bookmark>>();

	/** The administrator's folders are shared by every user. */
	public synchronized void deleteAdminFolderContent(CATSession session, String folder) {
		_adminFolders.remove(folder);
	}

	public void createBookmarkInAdminFolder(CATSession session, PortalUID uid, String label, String folder) {
		getAdminBookmarks(folder).add(new Bookmark(uid, label));
	}

	/** Host side: the bookmarks of an administrator's folder, in order. */
	public synchronized Vector<Bookmark> getAdminBookmarks(String folder) {
		Vector<Bookmark> bookmarks = _adminFolders.get(folder);
		if (bookmarks == null)
			_adminFolders.put(folder, bookmarks = new Vector<Bookmark>());
		return bookmarks;
	}

	/**
	 * A user's bookmark is a favorite in his Workspace too: a "default" object of the bookmarked object's type, named
	 * by the label, whose uid carries the label as its Nickname and the bookmarked uid as its original.
	 */
	private static void addFavorite(CATSession session, PortalUID uid, String label) {
		PPRRepository.StoredObject favorite = PPRRepository.get(session).addObject("Workspace", "default", uid.getType(), new CATUUID().toString(), "Name", label);
		favorite._uid.addParameter("Nickname", label);
		favorite._uid.addParameter(FavoritesUIDManager.ORIGINAL, uid.toString());
		favorite._owner = session.getUserID();
	}
}
