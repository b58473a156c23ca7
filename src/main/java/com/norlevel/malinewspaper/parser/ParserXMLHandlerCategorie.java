/*
 * Turns a categories XML document into a list of Categorie_Model, one for each categorie element,
 * named from its categorie_name text. startDocument clears the list, startElement opens a new text
 * buffer and, on categorie, a new model, characters appends to the buffer, and endElement stores
 * the name and adds a copy. Read the list with getData_Categorie once parsing ends. Tags are
 * matched on localName, ignoring case, so the parser must process namespaces to report local
 * names.
 */
package com.norlevel.malinewspaper.parser;

import android.util.Log;

import com.norlevel.malinewspaper.model.Categorie_Model;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserXMLHandlerCategorie extends DefaultHandler {

	private Categorie_Model currentCategorie = new Categorie_Model();
	ArrayList<Categorie_Model> listcategorie = new ArrayList<Categorie_Model>();
	private StringBuffer buffer;

	// XML tag names
	private static String CATEGORIE_NAME = "categorie_name", CATEGORIE = "categorie";

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Each parse starts an empty list, so reusing the handler does not pile up entries.
		listcategorie = new ArrayList<Categorie_Model>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Because every start tag makes a new buffer, only text after the last opening tag is
		// kept, which for categorie_name is just the name.
		buffer = new StringBuffer();
		if (localName.equalsIgnoreCase(CATEGORIE)) {
			currentCategorie = new Categorie_Model();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		if (localName.equalsIgnoreCase(CATEGORIE_NAME)) {
			currentCategorie.setCategorie_Name(buffer.toString());
			Log.i("CATEGORIE_NAME: " + buffer.toString(), "OK");
			// With the buffer null, characters drops the whitespace that comes before the next
			// start tag.
			buffer = null;
		}
		if (localName.equalsIgnoreCase(CATEGORIE)) {
			// A categorie with no categorie_name child is still added, with setCategorie_Name
			// never called on it.
			listcategorie.add(currentCategorie.copy());
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (buffer != null)
			buffer.append(new String(ch, start, length));
	}

	public ArrayList<Categorie_Model> getData_Categorie() {
		return listcategorie;
	}

}
