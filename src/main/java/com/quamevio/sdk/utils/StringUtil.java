package com.quamevio.sdk.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StringUtil {

    private static final String EMPTY_STRING = "";

    /**
     * Empty check.
     *
     * @param str the str
     * @return boolean
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Empty check.
     *
     * @param str the str
     * @return boolean
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as not empty.
        return str == null || EMPTY_STRING.equals(str);
    }

    /**
     * Returning Valid String.
     *
     * @param str the str
     * @return value
     */
    public static String returnValid(String str) {
        // The literal text "null", as produced by concatenating a null reference, is also turned
        // into an empty string.
        if (str == null || str.equals("null")) {
            str = EMPTY_STRING;
        }
        return str;
    }

    /**
     * Join with pipes.
     *
     * @param ids the ids
     * @return the string
     */
    public static String joinWithPipes(int[] ids) {
        if (ids == null || ids.length == 0) {
            return EMPTY_STRING;
        }

        // The ints are boxed because TextUtils.join accepts only Object arrays or Iterables.
        Integer[] integers = new Integer[ids.length];
        int index = 0;

        for (int i : ids) {
            integers[index++] = i;
        }

        return joinWithPipes(integers);
    }

    /**
     * Join with pipes.
     *
     * @param integers the integers
     * @return the string
     */
    public static String joinWithPipes(Integer[] integers) {
        return TextUtils.join("|", integers);
    }

    /**
     * Join with commas.
     *
     * @param ids the ids
     * @return the string
     */
    public static String joinWithCommas(int[] ids) {
        if (ids == null || ids.length == 0) {
            return EMPTY_STRING;
        }

        Integer[] integers = new Integer[ids.length];
        int index = 0;

        for (int i : ids) {
            integers[index++] = i;
        }

        return joinWithCommas(integers);
    }

    /**
     * String elements are wrapped in single quotes and all others are appended as they are, so "a"
     * and 1 with "," give 'a',1.
     */
    public static String join(String glue, Object[] objects) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object object : objects) {
            if (first) first = false;
            else sb.append(glue);
            if (object instanceof String) {
                sb.append("'").append(object).append("'");
            }
            else {
                sb.append(object);
            }
        }
        return sb.toString();
    }

    /**
     * This uses the same quoting as the array version, with the delimiter written only between
     * elements.
     */
    public static String join(CharSequence delimiter, Iterable tokens) {
        final StringBuilder sb = new StringBuilder();
        Iterator it = tokens.iterator();
        if (it.hasNext()) {
            Object object = it.next();
            if (object instanceof String) {
                sb.append("'").append(object).append("'");
            }
            else {
                sb.append(object);
            }

            while (it.hasNext()) {
                sb.append(delimiter);
                object = it.next();
                if (object instanceof String) {
                    sb.append("'").append(object).append("'");
                }
                else {
                    sb.append(object);
                }
            }
        }
        return sb.toString();
    }

    public static String generateCSV(int[] items) {
        if (items == null || items.length == 0) {
            return EMPTY_STRING;
        }

        List<Integer> integers = new ArrayList<>(items.length);

        for (int i : items) {
            integers.add(i);
        }

        return generateCSV(integers);
    }

    public static <I> String generateCSV(Iterable<I> items) {
        // This early return is needed because trimming the trailing separator from an empty result
        // would use a negative end index.
        if (!items.iterator().hasNext()) {
            return "";
        }

        StringBuilder b = new StringBuilder();
        for (I item : items) {
            // The separator includes a space, unlike joinWithCommas, so 1, 2, 3 gives "1, 2, 3".
            b.append(item).append(", ");
        }
        String result = b.toString();

        // Remove last comma
        return result.substring(0, result.length() - ", ".length());
    }

    /**
     * Join with commas.
     *
     * @param integers the integers
     * @return the string
     */
    public static String joinWithCommas(Integer[] integers) {
        return TextUtils.join(",", integers);
    }

    /**
     * Separate string.
     *
     * @param str the str
     * @return the string[]
     */
    public static String[] parseStringIntoArray(String str) {
        String[] parts = new String[0];
        if (str != null && !str.isEmpty()) {
            // Whitespace around each comma is removed, so "1 , 2" gives "1" and "2". Leading and
            // trailing whitespace of the whole string stays, and split drops trailing empty
            // entries.
            parts = str.split("\\s*,\\s*");
        }
        return parts;
    }

    /**
     * Convert array of String to array of int, skipping non-numeric entries.
     *
     * @param strings the array of String
     * @return int[] corresponding int array
     */
    public static int[] stringArrayToIntArray(String[] strings) {
        if (strings == null || strings.length == 0) {
            return new int[0];
        }
        // The result always has the input's length, and accepted values are packed from the front.
        int[] integers = new int[strings.length];

        int index = 0;
        for (String s : strings) {
            if (s == null || !isNumeric(s)) {
                continue;
            }
            // isNumeric also accepts decimals such as "1.5" and values beyond int range, which
            // parseInt rejects here.
            try {
                integers[index] = Integer.parseInt(s);
                index++;
            } catch (NumberFormatException e) {
                // not an int value, skip it
            }
        }

        return integers;
    }

    /**
     * Checks whether given String is numeric or not.
     * <p/>
     * Note: this is based on pattern: [-+]?\d*\.?\d+
     *
     * @param str input
     * @return whether it is numeric
     */
    public static boolean isNumeric(String str) {
        // This accepts "+5", "-3" and ".5", but rejects "5." and the empty string.
        return str != null && str.matches("[-+]?\\d*\\.?\\d+");
    }
}
