// Stand-in for the host's string encoding for document parameters: the URL form encoding, which keeps letters,
// digits and "-_.*" as they are.
package com.lanvebex.PPRNBbase.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EncodeDecodeString {
	public static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}
}
