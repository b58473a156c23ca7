/*
 * Builds a list of Journal_Model objects from the journal XML through SAX callbacks. startElement
 * opens a fresh text buffer for every element, characters appends text to it, and endElement
 * copies that text into the current journal according to the tag name, then stores a copy of the
 * journal when its journal element closes. Tag names are matched against localName, ignoring case.
 * startDocument replaces the list, so getData_Journals returns only the result of the last
 * document parsed.
 */
package com.norlevel.malinewspaper.parser;

import android.util.Log;

import com.norlevel.malinewspaper.model.Journal_Model;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserXMLHandler extends DefaultHandler {
	
	private Journal_Model currentJournal = new Journal_Model();
	ArrayList<Journal_Model> listjournal = new ArrayList<Journal_Model>();
	/**
	 * Set to null after each field's end tag, so whitespace between that tag and the next start
	 * tag is not collected.
	 */
	private StringBuffer buffer;
	/**
	 * Set on the first journal_name start and never cleared, so field tags that come before any
	 * journal_name are ignored.
	 */
	private boolean inJournal;

	// XML tag names
	private static String JOURNAL_NAME="journal_name", JOURNAL_LINK="journal_link", JOURNAL_ENCODING="journal_encoding",
			JOURNAL_CATEGORIE="journal_categorie", JOURNALS = "journals", JOURNAL= "journal" ;
	

	@Override
	public void processingInstruction(String target, String data)
			throws SAXException {
		super.processingInstruction(target, data);

	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		listjournal = new ArrayList<Journal_Model>();
	}

	/**
	 * Resets the text buffer and starts a new journal on a journal_name tag.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		buffer = new StringBuffer();
		if (localName.equalsIgnoreCase(JOURNAL_NAME)) {
			currentJournal = new Journal_Model();
			inJournal = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		if (localName.equalsIgnoreCase(JOURNAL_NAME) && inJournal) {
			// A new journal is started again at the name's end tag, so fields set earlier inside
			// the same journal element are discarded; each journal must give journal_name before
			// its other fields.
			currentJournal = new Journal_Model();
			currentJournal.setJournal_Name(buffer.toString());
			Log.i("JOURNAL_NAME: "+buffer.toString(), "OK");
			buffer= null;
		}
		if (localName.equalsIgnoreCase(JOURNAL_LINK) && inJournal) {
			currentJournal.setJournal_link(buffer.toString());
			Log.i("JOURNAL_LINK: "+buffer.toString(), "OK");
			buffer = null;
		}
		if (localName.equalsIgnoreCase(JOURNAL_CATEGORIE) && inJournal) {
			currentJournal.setJournal_categorie(buffer.toString());
			Log.i("JOURNAL_CATEGORIE : "+buffer.toString(), "OK");
			buffer = null;
		}
		if(localName.equalsIgnoreCase(JOURNAL_ENCODING) && inJournal){
			currentJournal.setJournal_encoding(buffer.toString());
			Log.i("JOURNAL_ENCODING: "+buffer.toString(), "OK");
			buffer = null;
		}
		if (localName.equalsIgnoreCase(JOURNAL) && inJournal) {
			listjournal.add(currentJournal.copy());
			Log.i("ajout currentJournal ", " ******* OK ******");
		}
		if (localName.equalsIgnoreCase(JOURNALS) && inJournal ) {
			Log.i("setListe_journal ", " ******* OK ******");
			
		}
	

	}
	/**
	 * Accumulates the text content of the current element.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may deliver one text node in several chunks, so each chunk is appended rather than
		// assigned.
		String lecture = new String(ch, start, length);
		if (buffer != null)
			buffer.append(lecture);
	}

	public ArrayList<Journal_Model> getData_Journals() {
		return listjournal;
	}
	
	
	

}
