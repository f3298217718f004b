/*
 * Tests the JDOM helpers in HUtil and ReadXMLUtil and the ReadXml config reader against XML files
 * in a temporary folder. It covers attribute and text lookup with defaults, writing a file
 * declared as gb2312, XPath lookup by attribute value and by name, and grouping child elements
 * into maps.
 */
package com.pelvetia.util.xml;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.pelvetia.util.HUtil;

public class XmlTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the XML as UTF-8 to a new file in the per-test folder and returns its path. newFile
	 * throws if the name already exists, so each name is used once per test.
	 */
	private String write(String name, String xml) throws Exception {
		File file = tmp.newFile(name);
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	@Test
	public void jdomReadParseAndWrite() throws Exception {
		Element menu = HUtil.generateXMLElemFromStr("<menu><item id='1' open='true'> Home </item></menu>");
		Element item = menu.getChild("item");
		assertEquals("1", HUtil.getElementAttribute(item, "id", "x"));
		assertEquals("x", HUtil.getElementAttribute(item, "none", "x"));
		assertTrue(HUtil.getElementAttribute(item, "open", false));
		// The text " Home " is expected trimmed, and read as a boolean it gives false.
		assertEquals("Home", HUtil.getElementText(item, "d"));
		assertFalse(HUtil.getElementText(item, true));

		String path = new File(tmp.getRoot(), "out.xml").getPath();
		// detach takes the root out of its parsed document; JDOM refuses to add an element that
		// still has a parent to a new document.
		assertTrue(HUtil.generateXMLFile(path, (Element) menu.detach()));
		// The bytes are decoded as gb2312 to match the encoding the written file declares.
		assertTrue(new String(Files.readAllBytes(new File(path).toPath()), "gb2312").contains("encoding=\"gb2312\""));
		assertEquals("1", HUtil.getElementFromFile(path).getChild("item").getAttributeValue("id"));
		assertNull(HUtil.getElementFromFile(path + ".missing"));
	}

	@Test
	public void xpathFindsByAttributeValueAndByName() throws Exception {
		String path = write("menu.xml", "<menu><group><item id='1' name='a'/><item id='2' name='b'/></group></menu>");
		Element root = ReadXMLUtil.getElementFromFile(path);
		assertEquals("b", ReadXMLUtil.getElement(root, "id", "2").getAttributeValue("name"));
		assertEquals("a", ReadXMLUtil.getElement(root, "item").getAttributeValue("name"));
		// The quote-laden value must match nothing, so it is expected not to change the XPath
		// query's logic.
		assertNull(ReadXMLUtil.getElement(root, "id", "2' or '1'='1"));
		assertNull(ReadXMLUtil.getElementFromFile(path + ".missing"));
	}

	@Test
	public void configFileIntoMaps() throws Exception {
		String path = write("config.xml", "<config><db name='main'><url>jdbc:x</url><user>sa</user></db>"
				+ "<db name='empty'/></config>");
		HashMap<String, HashMap<String, String>> data = new ReadXml(path).getXmlData("db", "name");
		// The db element with no children is expected to be left out, leaving one map keyed by the
		// name attribute.
		assertEquals(1, data.size());
		assertEquals("jdbc:x", data.get("main").get("url"));
		assertEquals("sa", data.get("main").get("user"));
		// An empty tag name is expected to give null rather than an empty map.
		assertNull(new ReadXml(path).getXmlData("", "name"));
	}
}
