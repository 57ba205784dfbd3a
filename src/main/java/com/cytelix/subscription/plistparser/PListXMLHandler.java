package com.cytelix.subscription.plistparser;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a {@link PList} from the SAX events of a plist document: dict, array, key, string and
 * integer elements; others are skipped.
 */
public class PListXMLHandler extends DefaultHandler {

	private PList					plist;
	private final Deque<PListObject>	stack	= new ArrayDeque<PListObject>();
	/** The key each open container was given in its parent dict (null in an array). */
	private final LinkedList<String>	keys	= new LinkedList<String>();
	private String					key;
	private final Stringer			text	= new Stringer();

	public PList getPlist() {
		return plist;
	}

	public void setPlist(PList plist) {
		this.plist = plist;
	}

	/** The plist DTD is never fetched. */
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		return new InputSource(new StringReader(""));
	}

	@Override
	public void startDocument() {
		plist = new PList();
		stack.clear();
		keys.clear();
		key = null;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.newBuilder();
		if ("dict".equals(qName) || "array".equals(qName)) {
			stack.push("dict".equals(qName) ? new Dict() : new Array());
			keys.push(key);
			key = null;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.getBuilder().append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("key".equals(qName)) {
			key = text.getBuilder().toString();
			return;
		}
		if ("string".equals(qName)) {
			MyString value = new MyString();
			value.setValue(text.getBuilder().toString());
			attach(value);
		} else if ("integer".equals(qName)) {
			Integer value = new Integer();
			value.setValue(text.getBuilder().toString());
			attach(value);
		} else if ("dict".equals(qName) || "array".equals(qName)) {
			PListObject container = stack.pop();
			key = keys.pop();
			attach(container);
		}
		key = null;
	}

	private void attach(PListObject value) {
		PListObject parent = stack.peek();
		if (parent == null) {
			plist.setRootElement(value);
		} else if (parent instanceof Dict) {
			((Dict) parent).putConfig(key, value);
		} else {
			((Array) parent).add(value);
		}
	}
}
