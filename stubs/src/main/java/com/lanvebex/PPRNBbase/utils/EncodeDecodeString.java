// Stand-in for the host's string encoding: a text made safe for a document parameter (no "/", "=" or ";").
package com.lanvebex.PPRNBbase.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EncodeDecodeString {
	public static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}
}
