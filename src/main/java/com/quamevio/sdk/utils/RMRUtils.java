/*
 * Static helpers with no shared state. They cover Joda-Time timestamps, splitting arrays into
 * fixed-size chunks, and splitting script text on a delimiter outside double quotes. The rest copy
 * one stream into another, position a zip stream at its first entry, and read a whole stream into
 * a String. The two date methods share one default pattern.
 */
package com.quamevio.sdk.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RMRUtils {

    private static final String TIMESTAMP_DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String TAG = "RMRUtils";

    public static String getCurrentDateString(String format) {
        DateTime dt = DateTime.now();
        String dateTime;
    
        // A null or empty format falls back to the default pattern.
        if(format != null && StringUtil.isNotEmpty(format)) {
            dateTime = dt.toString(format);
        } else {
            dateTime = dt.toString(TIMESTAMP_DEFAULT_FORMAT);
        }
    
        return dateTime;
    }

    public static long parseDateStringToMillis(String dateString, String format) throws IllegalArgumentException {
        long timeMillis = 0;
        // Null or empty input returns 0 rather than throwing; text that does not match the pattern
        // makes the formatter throw IllegalArgumentException.
        if(dateString == null || dateString.isEmpty()){
            return timeMillis;
        }
        if(format == null){
            format = TIMESTAMP_DEFAULT_FORMAT;
        }
        DateTimeFormatter formatter = DateTimeFormat.forPattern(format);
        timeMillis = formatter.parseMillis(dateString);

        return timeMillis;
    }
    
	public static <T> List<T[]> splitArray(T[] array, int max) {
		int totalLength = array.length;
		int offset = 0;
		// Example: 7 elements with max 3 gives interval 2 and rest 1, producing chunks [0,3),
		// [3,6) and [6,7). A max of 0 throws ArithmeticException here.
		int rest = totalLength % max;
		int interval = totalLength / max;
		List<T[]> output = new ArrayList<T[]>();
 
		for (int i = 0; i < interval; i++) {
			int begin = offset + (i * max);
			int end = begin + max;
 
			// Extract the sub array.
			T[] part = Arrays.copyOfRange(array, begin, end);
			output.add(part);
		}
 
		// A final, shorter chunk is added only when the length is not a multiple of max.
		if (rest > 0) {
			int begin = offset + (interval * max);
			int end = begin + rest;
 
			// Extract the sub array.
			T[] part = Arrays.copyOfRange(array, begin, end);
			output.add(part);
		}
		return output;
	}

	public static List<String> splitSqlScript(String script, char delim) {
		List<String> statements = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean inLiteral = false;
		char[] content = script.toCharArray();
		for (int i = 0; i < script.length(); i++) {
			if (content[i] == '"') {
				// A double quote toggles literal mode and is itself kept in the output; single
				// quotes do not toggle it.
				inLiteral = !inLiteral;
			}
			if (content[i] == delim && !inLiteral) {
				// Back-to-back delimiters yield no empty statement because the buffer is still
				// empty, but a whitespace-only tail such as "a;b; " ends with an empty string
				// after trim.
				if (sb.length() > 0) {
					statements.add(sb.toString().trim());
					sb = new StringBuilder();
				}
			} else {
				sb.append(content[i]);
			}
		}

		if (sb.length() > 0) {
			statements.add(sb.toString().trim());
		}

		return statements;
	}

			/**
			 * Copies in 1024-byte chunks until read returns 0 or less, then flushes and closes
			 * both streams, so the caller must not use either stream afterwards.
			 */
			public static void writeExtractedFileToDisk(InputStream is, OutputStream os) throws IOException {
		
				byte[] buf = new byte[1024];
				int len;
				
				while ((len = is.read(buf)) > 0) {
					os.write(buf, 0, len);
				}
				os.flush();
				os.close();
				is.close();
			}
	
	
	/**
	 * Opens the given stream as a zip archive positioned at its first entry.
	 *
	 * @return the zip stream, or null if the archive has no entries
	 */
	public static ZipInputStream getFileFromZip(InputStream is) throws IOException {
		// On success the returned stream reads the bytes of the first entry only, and the caller
		// must close it.
		ZipInputStream zis = new ZipInputStream(is);
		ZipEntry ze;
		ze = zis.getNextEntry();  
		if(ze != null) {
			Log.w(TAG, "extracting file: '"+ze.getName()+"'...");
			return zis;
		} else {
			return null;
		}
	}
	
	public static String convertStreamToString(InputStream is) {
		// The "\A" delimiter matches only at the very start of input, so next() returns the whole
		// stream as one token; an empty stream makes next() throw NoSuchElementException.
		Scanner s = new Scanner(is).useDelimiter("\\A");
		return s.next();
	}

	

}
