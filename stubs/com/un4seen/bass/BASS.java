/*
 * Stand-in for the BASS audio library (com.un4seen.bass), a native library that is not served.
 * Only the functions and constants the music SDK calls. It plays no sound: a stream keeps its
 * file size, how much of it is buffered, its state and its playing position, which runs with
 * the clock (SystemClock.elapsedRealtime) at 44.1 kHz 16-bit stereo while the stream plays. The
 * stand-in decodes nothing, so a stream's length is taken as its file size at 128 kbit/s; at that
 * point it stops and calls its end sync.
 */
package com.un4seen.bass;

import android.os.SystemClock;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class BASS {
    public static final int BASS_POS_BYTE = 0;
    public static final int BASS_SYNC_END = 2;
    public static final int BASS_STREAM_DECODE = 0x200000;
    public static final int BASS_FILEPOS_END = 2;
    public static final int BASS_FILEPOS_BUFFER = 5;

    static final int BYTES_PER_SECOND = 44100 * 2 * 2;
    static final int FILE_BYTES_PER_SECOND = 128000 / 8;
    static final int ATTRIB_TEMPO = 0x10000;

    public interface SYNCPROC {
        void SYNCPROC(int handle, int channel, int data, Object user);
    }

    static class Stream {
        volatile long fileLength;
        volatile long fileBuffered;
        long position;
        long playStart;
        boolean playing;
        float tempo;
        SYNCPROC endSync;
        Object syncUser;
    }

    static final Map<Integer, Stream> streams = new HashMap<>();
    private static final Map<Integer, Integer> config = new HashMap<>();
    private static int nextHandle = 1;
    private static boolean initialised;
    private static float volume = 1f;

    public static synchronized boolean BASS_Init(int device, int freq, int flags) {
        if (initialised) return false;
        initialised = true;
        return true;
    }

    public static synchronized boolean BASS_Free() {
        if (!initialised) return false;
        initialised = false;
        streams.clear();
        return true;
    }

    /**
     * Only records the option and nothing reads it back, whereas BASS applies each configuration
     * setting.
     */
    public static synchronized boolean BASS_SetConfig(int option, int value) {
        config.put(option, value);
        return true;
    }

    public static synchronized boolean BASS_SetVolume(float value) {
        if (!initialised) return false;
        volume = Math.max(0f, Math.min(1f, value));
        return true;
    }

    public static synchronized float BASS_GetVolume() {
        return initialised ? volume : -1f;
    }

    static synchronized int add(Stream stream) {
        if (!initialised) return 0;
        int handle = nextHandle++;
        streams.put(handle, stream);
        return handle;
    }

    /** A file stream: its whole file is there, so it is fully buffered. */
    static int createFile(String file) {
        File f = new File(file);
        if (!f.isFile()) return 0;
        Stream stream = new Stream();
        stream.fileLength = f.length();
        stream.fileBuffered = f.length();
        return add(stream);
    }

    /** A URL stream: the body is read in the background, counting the buffered bytes. */
    static int createURL(String url) {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != 200) return 0;
            final Stream stream = new Stream();
            stream.fileLength = connection.getContentLengthLong();
            Thread reader = new Thread(() -> {
                byte[] buffer = new byte[16384];
                try (InputStream in = connection.getInputStream()) {
                    for (int n; (n = in.read(buffer)) != -1; ) stream.fileBuffered += n;
                } catch (Exception ignored) {
                }
                if (stream.fileLength < 0) stream.fileLength = stream.fileBuffered;
            });
            reader.setDaemon(true);
            reader.start();
            return add(stream);
        } catch (Exception e) {
            return 0;
        }
    }

    static synchronized Stream stream(int handle) {
        Stream stream = streams.get(handle);
        if (stream != null && stream.playing) {
            long now = SystemClock.elapsedRealtime();
            double speed = 1 + stream.tempo / 100.0;
            long length = length(stream);
            stream.position = Math.min(length, stream.position
                    + (long) ((now - stream.playStart) * speed * BYTES_PER_SECOND / 1000) / 4 * 4);
            stream.playStart = now;
            if (length > 0 && stream.position >= length) {
                stream.playing = false;
                if (stream.endSync != null) stream.endSync.SYNCPROC(0, handle, 0, stream.syncUser);
            }
        }
        return stream;
    }

    static long length(Stream stream) {
        return stream.fileLength <= 0 ? -1 : stream.fileLength * BYTES_PER_SECOND / FILE_BYTES_PER_SECOND / 4 * 4;
    }

    /**
     * Always gives 0, so no music loads; BASS itself loads tracker modules such as MOD, XM and IT.
     */
    public static synchronized int BASS_MusicLoad(String file, long offset, int length, int flags, int freq) {
        // MOD music: the stand-in reads no tracker modules.
        return 0;
    }

    public static synchronized boolean BASS_StreamFree(int handle) {
        Stream stream = streams.get(handle);
        if (stream == null) return false;
        streams.values().removeIf(s -> s == stream);
        return true;
    }

    public static synchronized boolean BASS_ChannelPlay(int handle, boolean restart) {
        Stream stream = stream(handle);
        if (stream == null) return false;
        if (restart) stream.position = 0;
        if (stream.position >= length(stream) && length(stream) > 0) return false;
        stream.playing = true;
        stream.playStart = SystemClock.elapsedRealtime();
        return true;
    }

    public static synchronized boolean BASS_ChannelPause(int handle) {
        Stream stream = stream(handle);
        if (stream == null || !stream.playing) return false;
        stream.playing = false;
        return true;
    }

    /**
     * The mode is ignored and the byte position is always given, while BASS also honours other
     * position modes.
     */
    public static synchronized long BASS_ChannelGetPosition(int handle, int mode) {
        Stream stream = stream(handle);
        return stream == null ? -1 : stream.position;
    }

    public static synchronized boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
        Stream stream = stream(handle);
        if (stream == null || pos < 0 || (length(stream) > 0 && pos >= length(stream))) return false;
        stream.position = pos / 4 * 4;
        stream.playStart = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Assumes 44.1 kHz 16-bit stereo for every stream, whereas BASS converts with the channel's
     * own sample format.
     */
    public static synchronized long BASS_ChannelSeconds2Bytes(int handle, double pos) {
        return streams.containsKey(handle) ? (long) (pos * BYTES_PER_SECOND) / 4 * 4 : -1;
    }

    public static synchronized double BASS_ChannelBytes2Seconds(int handle, long pos) {
        return streams.containsKey(handle) ? (double) pos / BYTES_PER_SECOND : -1;
    }

    public static synchronized boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
        Stream stream = stream(handle);
        if (stream == null) return false;
        if (attrib == ATTRIB_TEMPO) stream.tempo = Math.max(-95f, Math.min(5000f, value));
        return true;
    }

    /**
     * Only end syncs are accepted and the channel handle comes back as the sync handle; BASS
     * supports many sync types and returns a separate sync handle.
     */
    public static synchronized int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) {
        Stream stream = streams.get(handle);
        if (stream == null || type != BASS_SYNC_END) return 0;
        stream.endSync = proc;
        stream.syncUser = user;
        return handle;
    }

    public static synchronized long BASS_StreamGetFilePosition(int handle, int mode) {
        Stream stream = streams.get(handle);
        if (stream == null) return -1;
        if (mode == BASS_FILEPOS_END) return stream.fileLength;
        if (mode == BASS_FILEPOS_BUFFER) return stream.fileBuffered;
        return -1;
    }
}
