// Stand-in for the host's item translator: the text that a list widget shows for one of its values.
package com.lanvebex.catjdialog;

public interface CATITranslator {
	String translate(CATDialog caller, String value);
}
