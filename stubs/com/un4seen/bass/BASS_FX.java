/*
 * Stand-in for the BASS_FX add-on of the BASS audio library (not served). A tempo stream is the
 * source stream of the BASS stand-in under a new handle; the tempo attribute sets its speed.
 */
package com.un4seen.bass;

public class BASS_FX {
    public static final int BASS_FX_FREESOURCE = 0x10000;

    /**
     * Flags are ignored here, unlike BASS_FX.
     */
    public static int BASS_FX_TempoCreate(int chan, int flags) {
        synchronized (BASS.class) {
            BASS.Stream stream = BASS.streams.get(chan);
            return stream == null ? 0 : BASS.add(stream);
        }
    }

    /** The stand-in runs no BPM detection, so there is none to free. */
    public static boolean BASS_FX_BPM_Free(int handle) {
        return false;
    }
}
