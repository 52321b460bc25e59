// Stand-in for the host's RSS utilities: a feed is read from its URL and parsed with the JDK's XML parser into a
// dialog description.
package com.lanvebex.pprnblcabase.utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.lanvebex.catjsystem.CATXMLNode;

public class RSSFeedUtils {
	/** A reader on the content at the URL, or null when it cannot be opened. */
	public static Reader openURLStream(String url) {
		try {
			return new InputStreamReader(new URL(url).openStream(), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The RSS 2.0 feed, at most max items, as a dialog description: a DialogFrame titled by the channel whose first
	 * child, the channel, holds a web link (title to link) and a label (description) per item, then the table "table".
	 * A feed that cannot be read gives a description with no frame.
	 */
	public static CATXMLNode loadRSS20Feed(Reader reader, int max) {
		CATXMLNode frame = new CATXMLNode("DialogFrame");
		frame.setAttr("class", "CATDialogFrame");
		frame.setAttr("name", "Feed");
		CATXMLNode channel = widget(frame, "CATFrame", "channel");
		try (Reader in = reader) {
			Element rss = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(in)).getDocumentElement();
			Element c = (Element) rss.getElementsByTagName("channel").item(0);
			frame.setAttr("title", text(c, "title"));
			NodeList items = c.getElementsByTagName("item");
			for (int i = 0; i < items.getLength() && i < max; i++) {
				Element item = (Element) items.item(i);
				CATXMLNode link = widget(channel, "CATWebLink", "item" + i);
				link.setAttr("title", text(item, "title"));
				link.setAttr("URL", text(item, "link"));
				widget(channel, "CATLabel", "description" + i).setAttr("title", text(item, "description"));
			}
		} catch (Exception e) {
			return new CATXMLNode("Error");
		}
		widget(frame, "CATTable", "table");
		return frame;
	}

	private static CATXMLNode widget(CATXMLNode parent, String cls, String name) {
		CATXMLNode w = new CATXMLNode("Widget");
		w.setAttr("class", cls);
		w.setAttr("name", name);
		parent.addNode(w);
		return w;
	}

	/** The text of the element's first child element with the tag, or "". */
	private static String text(Element e, String tag) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equals(tag))
				return n.getTextContent().trim();
		return "";
	}
}
