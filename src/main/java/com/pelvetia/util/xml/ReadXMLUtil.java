/*
 * Parses an XML file into a JDOM tree with external entity and external DTD loading switched off,
 * and finds elements by XPath, either by element name or by an attribute equal to a given value.
 * Each lookup returns the first match in document order, and failures give null rather than an
 * exception.
 */
package com.pelvetia.util.xml;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadXMLUtil {
	private static final Logger Log = LoggerFactory.getLogger(ReadXMLUtil.class);

	public static Element getElementFromFile(String file) {
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities or load external DTDs
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = null;
		try {
			doc = builder.build(file);
			return doc.getRootElement();
		} catch (Exception e) {
			Log.error("[读取XML]  XML文件路径不对" + file);
			return null;
		}

	}

	public static Element getElement(Element element, String attrName, String value) {
		List list = null;

		try {
			// the value is bound as an XPath variable so it cannot alter the expression
			XPath xpath = XPath.newInstance("//*[@" + attrName + "=$value]");
			xpath.setVariable("value", value);
			list = xpath.selectNodes(element);
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		// The list stays null when the expression fails to compile or evaluate.
		if (list == null) {
			return null;
		}

		// The loop returns on its first pass, so this yields the first match, or null when nothing
		// matched.
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			return (Element) iter.next();
		}
		return null;
	}

	// returns the first element with the given name
	public static Element getElement(Element element, String elemName) {
		List list = null;
		try {
			// elemName is pasted in as is, and "//" searches the whole document that contains
			// element.
			XPath xpath = XPath.newInstance("//" + elemName);
			list = xpath.selectNodes(element);
		} catch (JDOMException e1) {
			e1.printStackTrace();
		}
		if (list == null) {
			return null;
		}
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			return (Element) iter.next();
		}
		return null;
	}
}
