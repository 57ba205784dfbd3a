/*
 * Wraps a StringBuilder for reuse and turns an InputStream into text. convert reads the stream as
 * UTF-8, in chunks of up to 1024 chars, into a fresh builder. newBuilder empties the same builder
 * instead of allocating a new one.
 */
package com.cytelix.subscription.plistparser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Stringer {
    private StringBuilder builder = new StringBuilder();

    public Stringer() {
    }

    public Stringer(String val) {
        this.builder = new StringBuilder(val);
    }

    public StringBuilder newBuilder() {
        this.builder.setLength(0);
        return this.builder;
    }

    public StringBuilder getBuilder() {
        return this.builder;
    }

    public static Stringer convert(InputStream stream) throws IOException {
        Stringer stringer = new Stringer();
        // A null stream yields an empty Stringer rather than an error.
        if (stream != null) {
            char[] buffer = new char[1024];

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

                int length;
                while((length = reader.read(buffer)) != -1) {
                    stringer.getBuilder().append(buffer, 0, length);
                }
            } finally {
                // The stream is closed even when reading fails, so callers must not use it
                // afterwards.
                stream.close();
            }
        }

        return stringer;
    }
}
