/*
 * Stand-in for the BASS_AAC add-on of the BASS audio library (not served): opens a file or URL as
 * a stream of the BASS stand-in; nothing is decoded.
 */
package com.un4seen.bass;

public class BASS_AAC {

    /**
     * Offset, length and flags are ignored here, unlike BASS.
     */
    public static int BASS_AAC_StreamCreateFile(String file, long offset, long length, int flags) {
        return BASS.createFile(file);
    }

    public static int BASS_AAC_StreamCreateURL(String url, int offset, int flags, Object proc, Object user) {
        return BASS.createURL(url);
    }
}
