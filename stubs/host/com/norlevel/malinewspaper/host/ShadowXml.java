/*
 * Stand-in for the host's native XML parser: Robolectric lacks Android's Expat behind
 * android.util.Xml.parse(InputStream, Xml.Encoding, ContentHandler). This shadow of that one
 * method parses with the JDK's SAX parser, namespace-aware, in the given encoding.
 */
package com.norlevel.malinewspaper.host;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Implements(Xml.class)
public class ShadowXml {

	@Implementation
	protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler)
			throws IOException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader;
		try {
			reader = factory.newSAXParser().getXMLReader();
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
		reader.setContentHandler(contentHandler);
		InputSource source = new InputSource(in);
		// The given encoding wins over the one the document declares, as with Expat.
		source.setEncoding(encoding.name().replace('_', '-'));
		reader.parse(source);
	}
}
