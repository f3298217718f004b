/*
 * Reads the XML file at the path given to the constructor and turns each direct child of the root
 * with a given name into a map from its child element names to their text, keyed by one of its
 * attributes. With the no-argument constructor the path stays null, so reading fails inside the
 * try and an empty map is returned.
 */
package com.pelvetia.util.xml;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ReadXml {

	private String path;
	/**
	 * Holds the last parsed document and is replaced on every call.
	 */
	private Document doc;

	public ReadXml() {

	}

	public ReadXml(String xmlName) {
		this.path = xmlName;
	}

	public HashMap<String, HashMap<String, String>> getXmlData(String nodeName, String nodeAttr) {
		SAXReader r = new SAXReader();
		String key = null;
		String value = null;

		HashMap<String, String> xmlHash = null;

		// Empty arguments give null, while read errors give an empty map.
		if (("").equals(nodeName) || ("").equals(nodeAttr)) {

			return null;
		}

		HashMap<String, HashMap<String, String>> hashMap = new HashMap<String, HashMap<String, String>>();
		try {
			// 不解析外部实体,不加载外部DTD
			r.setFeature("http://xml.org/sax/features/external-general-entities", false);
			r.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			r.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = r.read(new File(path));

			List<Element> li = doc.getRootElement().elements(nodeName);// 得到根节点下所有名为nodeName的节点

			for (Element e : li) {
				// A missing attribute gives a null key, and a repeated attribute value overwrites
				// the earlier entry.
				String attr = e.attributeValue(nodeAttr);

				List<Element> list = e.elements();// 得到该节点的所有子节点。
				xmlHash = new HashMap<String, String>();

				for (Element el : list) {
					key = el.getName();
					value = el.getText();

					// Repeated child names keep only the last text: a, 1 then a, 2 stores a=2.
					xmlHash.put(key, value);
				}

				// Nodes with no child elements are left out of the result.
				if (!xmlHash.isEmpty()) {
					hashMap.put(attr, xmlHash);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashMap;

	}

}
