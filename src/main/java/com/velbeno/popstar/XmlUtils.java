package com.velbeno.popstar;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads an XML file from the assets and returns the attributes of its elements as string
 * tables.
 */
public class XmlUtils {
	private Document document;

	/**
	 * Parses the asset; on any failure the document stays unset and readXMLStringNum returns an
	 * empty table.
	 */
	public void loadDataXML(Context context, String name) {
		try {
			InputStream is = context.getAssets().open(name);
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One row per element named tag, in document order, with the values of attrs in the given
	 * order; a missing attribute gives "". For example <Item itemId="1" name="x"/> read with
	 * {"itemId","name"} gives {"1","x"}.
	 */
	public String[][] readXMLStringNum(String tag, String[] attrs) {
		if (document == null) {
			return new String[0][attrs.length];
		}
		NodeList list = document.getElementsByTagName(tag);
		String[][] data = new String[list.getLength()][attrs.length];
		for (int i = 0; i < list.getLength(); i++) {
			Element element = (Element) list.item(i);
			for (int j = 0; j < attrs.length; j++) {
				data[i][j] = element.getAttribute(attrs[j]);
			}
		}
		return data;
	}
}
