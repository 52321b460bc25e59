// Stand-in for the host's XML node: a tag, ordered attributes, children and text content; read from XML text.
package com.lanvebex.catjsystem;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.lanvebex.catjsystem.catjsyxmlapp.CATXmlDefaultNode;

public class CATXMLNode implements CATXmlDefaultNode, Serializable {
	private final String _tag;
	private final LinkedHashMap<String, String> _attrs = new LinkedHashMap<String, String>();
	private final Vector<CATXMLNode> _children = new Vector<CATXMLNode>();
	private String _content = "";

	public CATXMLNode(String tag) {
		_tag = tag;
	}

	/** Reads an XML document into nodes. */
	public static CATXMLNode parse(InputStream in) {
		try {
			return fromElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		} catch (Exception e) {
			throw new IllegalArgumentException("bad XML", e);
		}
	}

	private static CATXMLNode fromElement(Element e) {
		CATXMLNode node = new CATXMLNode(e.getTagName());
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
			node.setAttr(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		StringBuilder text = new StringBuilder();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element)
				node.addNode(fromElement((Element) n));
			else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(n.getNodeValue());
		}
		node._content = text.toString().trim();
		return node;
	}

	public void setAttr(String name, String value) {
		_attrs.put(name, value);
	}

	public String getAttr(String name, String dflt) {
		String v = _attrs.get(name);
		return v == null ? dflt : v;
	}

	public Iterable<String> getAttrNames() {
		return _attrs.keySet();
	}

	public CATXMLNode getFirstChild() {
		return _children.isEmpty() ? null : _children.get(0);
	}

	public boolean tagIs(String tag) {
		return _tag.equals(tag);
	}

	public void addNode(CATXMLNode child) {
		_children.add(child);
	}

	public String getAttributeValue(String name) {
		return _attrs.get(name);
	}

	public void setAttributeValue(String name, String value) {
		setAttr(name, value);
	}

	public Enumeration getChildren() {
		return _children.elements();
	}

	public String getContent() {
		return _content;
	}

	public String getTag() {
		return _tag;
	}

	public int countChildren() {
		return _children.size();
	}
}
