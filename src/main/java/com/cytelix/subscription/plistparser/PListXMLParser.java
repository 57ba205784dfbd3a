/*
 * Parses a property-list XML document from a String or an InputStream through the inherited
 * parser. Results go to a PListXMLHandler, which must be set before any call. A null input stores
 * a null plist in the handler instead of parsing. A stream is first read fully as UTF-8 into one
 * string.
 */
package com.cytelix.subscription.plistparser;

import java.io.IOException;
import java.io.InputStream;

public class PListXMLParser extends BaseXMLParser {
    public PListXMLParser() {
    }

    @Override
    public void parse(String xmlString) throws IllegalStateException {
        // The cast assumes the handler set on the base parser is a PListXMLHandler; any other
        // handler type throws ClassCastException.
        PListXMLHandler handler = (PListXMLHandler)this.getHandler();
        if (handler == null) {
            throw new IllegalStateException("handler is null, must set a document handler before calling parse");
        } else if (xmlString == null) {
            handler.setPlist(null);
        } else {
            // initParser runs before every parse, on both the string path and the stream path.
            this.initParser();
            super.parse(xmlString);
        }
    }

    public void parse(InputStream stream) throws IllegalStateException, IOException {
        PListXMLHandler handler = (PListXMLHandler)this.getHandler();
        if (handler == null) {
            throw new IllegalStateException("handler is null, must set a document handler before calling parse");
        } else if (stream == null) {
            handler.setPlist(null);
        } else {
            Stringer stringer;
            try {
                stringer = Stringer.convert(stream);
            } catch (IOException e) {
                throw new IOException("error reading from input string - is it encoded as UTF-8?");
            }

            this.initParser();
            super.parse(stringer.getBuilder().toString());
        }
    }
}
