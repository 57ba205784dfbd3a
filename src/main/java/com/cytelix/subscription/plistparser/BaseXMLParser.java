package com.cytelix.subscription.plistparser;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a SAX parser over an XML string and reports its events to the handler set beforehand.
 */
public abstract class BaseXMLParser {

	private DefaultHandler	handler;
	private SAXParser		parser;

	public DefaultHandler getHandler() {
		return handler;
	}

	public void setHandler(DefaultHandler handler) {
		this.handler = handler;
	}

	public void initParser() {
		try {
			parser = SAXParserFactory.newInstance().newSAXParser();
		} catch (Exception e) {
			throw new IllegalStateException("unable to create the XML parser", e);
		}
	}

	public void parse(String xmlString) throws IllegalStateException {
		try {
			parser.parse(new InputSource(new StringReader(xmlString)), handler);
		} catch (Exception e) {
			throw new IllegalStateException("error parsing the XML: " + e.getMessage(), e);
		}
	}
}
