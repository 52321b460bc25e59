// Stand-in for the host's settings utilities: objects stored in the user's settings, Java-serialized.
package com.lanvebex.pprnblcabase.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATSetting;

public class CATSettingsUtils {
	/** Stores the serialized value under the key for the user, where CATSetting.getXML with no prefix reads it; author is who writes it. */
	public static void setObjectToRepo(CATSession session, String key, String user, Object value, String author) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		} catch (IOException e) {
			throw new IllegalStateException("cannot serialize setting " + key, e);
		}
		new CATSetting(session.getEnv(), true).setXML(key, user, null, bytes.toByteArray());
	}
}
