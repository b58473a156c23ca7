/*
 * Loads the app's journal and category configuration from two XML assets: getCategorie parses
 * euro_journal_categorie.xml with ParserXMLHandlerCategorie and getJournals parses
 * euro_journal.xml with ParserXMLHandler, each building a fresh SAX parser per call. The
 * constructor must run before either method, because both open assets through the static context
 * it stores; that field is static, so the most recently constructed instance's context is the one
 * every instance uses. Results are also kept in static fields, so each call replaces the list from
 * the previous call. SAX, parser-configuration and I/O exceptions are logged and not rethrown, so
 * a call returns whatever the handler holds after a failure.
 */
package com.norlevel.malinewspaper.parser;

import android.content.Context;
import android.util.Log;

import com.norlevel.malinewspaper.model.Categorie_Model;
import com.norlevel.malinewspaper.model.Journal_Model;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ContainerData  {

	public static Context context;
	/**
	 * Reassigned by each getter and cast back to the concrete handler type assigned earlier in the
	 * same call, to read that handler's result.
	 */
	private DefaultHandler handler ;
	private static ArrayList<Journal_Model> journals;
	private static ArrayList<Categorie_Model> categories;

	public ContainerData(Context cont){
		context = cont;
	}

	public ArrayList<Categorie_Model> getCategorie(){

		Log.v("cantainerData", "*****************  Categorie  ***********************");
		SAXParserFactory fabrique = SAXParserFactory.newInstance();
		SAXParser parseur = null;

		try {
			parseur = fabrique.newSAXParser();
		} catch (ParserConfigurationException e) {
			Log.v("cantainerData", "ParserConfigurationException");
			e.printStackTrace();
		} catch (SAXException e) {
			Log.v("cantainerData", "SAXException");
			e.printStackTrace();
		}

		handler = new ParserXMLHandlerCategorie();
		try {
			InputStream input = context.getAssets().open("euro_journal_categorie.xml");
			if (input == null){
				Log.v("erreur android", "null");
			} else {
				parseur.parse(input, handler);
				input.close();
			}
		} catch (SAXException e) {
			Log.v("cantainerData", "SAXException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.v("cantainerData", "IOException");
			e.printStackTrace();
		}
		
		categories = ((ParserXMLHandlerCategorie) handler).getData_Categorie();
		Log.i("categories sizeeee: "+ categories.size(), " +++++++++++++++++++ OK  ++++++++++++++");
		if(categories == null)Log.v("ContainerData", "null");
		return categories;

	}

	public ArrayList<Journal_Model> getJournals(){
		
		Log.v("cantainerData", "*****************  Journal  ***********************");
		SAXParserFactory fabrique = SAXParserFactory.newInstance();
		SAXParser parseur = null;

		try {
			parseur = fabrique.newSAXParser();
		} catch (ParserConfigurationException e) {
			Log.v("cantainerData", "ParserConfigurationException");
			e.printStackTrace();
		} catch (SAXException e) {
			Log.v("cantainerData", "SAXException");
			e.printStackTrace();
		}

		handler = new ParserXMLHandler();
		try {
            InputStream input = context.getAssets().open("euro_journal.xml");
            if (input == null){
                Log.v("erreur android", "null");
            } else {
                parseur.parse(input, handler);
                input.close();
            }
		} catch (SAXException e) {
			Log.v("cantainerData", "SAXException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.v("cantainerData", "IOException");
			e.printStackTrace();
		}

		// If euro_journal.xml cannot be opened, parse never runs and this returns the handler's
		// initial empty list; if parsing fails midway, it returns the journals whose end tag was
		// reached before the error.
		journals = ((ParserXMLHandler) handler).getData_Journals();
		Log.i("journals sizeeee: "+ journals.size(), " +++++++++++++++++++ OK  ++++++++++++++");
		if(journals == null)Log.v("ContainerData", "null");
		return journals;
		
	}

	
}
