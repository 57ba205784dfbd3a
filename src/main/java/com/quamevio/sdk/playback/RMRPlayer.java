package com.quamevio.sdk.playback;

import androidx.core.util.Pair;

import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.models.MixTrack;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_AAC;
import com.un4seen.bass.BASS_FX;

import java.util.List;

/**
 * Process-wide singleton around BASS holding one stream channel; playerState gates which calls act
 * on the channel.
 */
public class RMRPlayer implements Player {
    private static final String TAG = RMRPlayer.class.getSimpleName();

    /**
     * * Player States
     * -1 = Idle
     * 0 = Prepared
     * 1 = Playing
     * 2 = Buffering
     * 3 = Ended
     * 4 = Paused
     */
    public static final int STATE_PREPARED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_ENDED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_IDLE = -1;

    private boolean loopingEnabled;
    private Pair<Integer, String> localMixFile;
    private Mix currentMix;
    private int channel, playerState = STATE_IDLE, currentPosition, maxLength;
    private List<MixTrack> tracks;

    /* Handle end of playback sync */
    private BASS.SYNCPROC endSync = new BASS.SYNCPROC() {
        @Override
        public void SYNCPROC(int handle, int channel, int data, Object user) {
            if (isLoopingEnabled())
                restart();
            else
                playerState = STATE_ENDED;
        }
    };

    /** Initialize singleton and prepare BASS for streaming */
    private RMRPlayer() {
        prepare();
    }

    /**
     * Returns the singleton instance
     *
     * @return singleton instance
     */
    protected static RMRPlayer instance() {
        return RMRPlayerHolder.INSTANCE;
    }

    // BASS Initialization and preparation for streaming
    private void prepare() {
        playerState = STATE_IDLE;

        // BASS is set up on the default output device at 44100 Hz; if this fails the state stays
        // idle and the configuration below is skipped.
        if (BASS.BASS_Init(-1, 44100, 0)) {
            playerState = STATE_PREPARED;
        }

        if (playerState != STATE_PREPARED)
            return;

        // Network playlist config
        BASS.BASS_SetConfig(21, 1);

        // Network pre-buffer config
        BASS.BASS_SetConfig(15, 0);
    }

    protected boolean isPlaying() {
        return playerState == STATE_PLAYING;
    }

    protected void setVolume(float volume) {
        BASS.BASS_SetVolume(volume);
    }

    protected float getVolume() {
        return BASS.BASS_GetVolume();
    }

    @Override
    public boolean play() {
        if (playerState == STATE_BUFFERING || playerState == STATE_ENDED)
            return false;

        if (playerState != STATE_IDLE) {
            BASS.BASS_ChannelPlay(channel, false);

            playerState = STATE_PLAYING;
        } else if (currentMix != null && !currentMix.getAacFile().equals(""))
            return loadMix(currentMix);

        return currentMix != null;
    }

    @Override
    public boolean pause() {
        // The channel is paused before the state checks, so it is paused even when false is
        // returned.
        BASS.BASS_ChannelPause(channel);

        if (playerState == STATE_BUFFERING || playerState == STATE_ENDED)
            return false;

        if (isPlaying()) playerState = STATE_PAUSED;

        return currentMix != null;
    }

    @Override
    public void stop() {
        // BASS_Free releases all BASS resources, so loadMix later calls prepare() again because
        // the state is ended.
        BASS.BASS_Free();
        BASS_FX.BASS_FX_BPM_Free(channel);

        playerState = STATE_ENDED;
        currentMix = null;
    }

    @Override
    public void restart() {
        if (playerState == STATE_IDLE || playerState == STATE_BUFFERING)
            return;

        BASS.BASS_ChannelSetPosition(channel, BASS.BASS_ChannelSeconds2Bytes(channel, 0), 0);
    }

    @Override
    public void seekTo(double currentPosition) {
        if (playerState == STATE_BUFFERING || playerState == STATE_IDLE)
            return;

        // Seeks at or past the mix length are ignored.
        if (currentPosition >= maxLength)
            return;

        BASS.BASS_ChannelSetPosition(channel, BASS.BASS_ChannelSeconds2Bytes(channel, currentPosition), 0);
    }

    @Override
    public boolean skip() {
        if (playerState != STATE_PLAYING && playerState != STATE_PAUSED)
            return false;

        // Skip ahead 150 seconds from the current position
        double newPosition = BASS.BASS_ChannelBytes2Seconds(channel, BASS.BASS_ChannelGetPosition(
                channel, BASS.BASS_POS_BYTE)) + 150.0;

        BASS.BASS_ChannelSetPosition(channel, BASS.BASS_ChannelSeconds2Bytes(channel, newPosition), 0);

        return true;
    }

    @Override
    public void updateTempo(int newBpm) {
        if (playerState == STATE_IDLE)
            return;

        // Tempo attribute
        BASS.BASS_ChannelSetAttribute(channel, 65536, (float) newBpm);
    }

    @Override
    public void changeVolume(float newMasterMix) {
        BASS.BASS_SetVolume(newMasterMix);
    }

    /**
     * Loads a mix into the player and prepares it for playback
     *
     * @param mix mix to be loaded into the player
     * @return whether the mix was loaded successfully or not
     */
    protected boolean loadMix(Mix mix) {
        if (mix == null)
            return false;

        currentMix = mix;
        tracks = currentMix.getTrackListing();

        // A playing mix is paused before its channel is freed below.
        if (isPlaying()) {
            pause();
            maxLength = (int) mix.getTechnicalLength();
            currentPosition = 0;
        }

        if (playerState == STATE_IDLE || playerState == STATE_ENDED)
            prepare();

        BASS_FX.BASS_FX_BPM_Free(channel);
        BASS.BASS_StreamFree(channel);

        playerState = STATE_BUFFERING;

        // The local file is used only when its stored id matches this mix; with no local file the
        // id is 0, so streaming from the URL is used.
        if (getLocalMixFile().first == mix.getId()) {
            channel = BASS_AAC.BASS_AAC_StreamCreateFile(getLocalMixFile().second, 0, 0,
                    BASS.BASS_STREAM_DECODE);

            if (channel == 0) {
                channel = BASS.BASS_MusicLoad(getLocalMixFile().second, 0L, 0,
                        1075839488, 1);

                // When neither loader opens the file the local entry is cleared, so later loads
                // and buffer checks stream from the URL.
                if (channel == 0) {
                    localMixFile = null;
                }
            }
        } else {
            channel = BASS_AAC.BASS_AAC_StreamCreateURL(mix.getAacFile(), 0,
                    BASS.BASS_STREAM_DECODE, null, null);
        }

        // The stream is created as decode-only so the tempo stream below can wrap it and apply BPM
        // changes.
        BASS.BASS_ChannelSetSync(channel, BASS.BASS_SYNC_END, 0, endSync, 0); // set end sync for streams

        // FREESOURCE makes the tempo stream free the decode stream when it is freed, so only this
        // handle has to be released.
        channel = BASS_FX.BASS_FX_TempoCreate(channel, BASS_FX.BASS_FX_FREESOURCE);

        if (channel == 0) {
            BASS.BASS_StreamFree(channel); // free the stream's resources

            playerState = RMRPlayer.STATE_IDLE; // set the player to the stopped state
            return false; // return false to show that buffering was canceled and the new file was not loaded
        }

        playerState = STATE_PREPARED;

        /* Playback settings */
        maxLength = (int) mix.getTechnicalLength();
        currentPosition = 0;

        return true;
    }

    protected int getLength() {
        maxLength = (int) currentMix.getTechnicalLength();
        return maxLength;
    }

    protected Mix getCurrentMix() {
        return currentMix;
    }

    protected int getCurrentState() {
        return playerState;
    }

    protected int getCurrentPosition() {
        currentPosition = (int) BASS.BASS_ChannelBytes2Seconds(channel, BASS.BASS_ChannelGetPosition(
                channel, BASS.BASS_POS_BYTE));
        return currentPosition;
    }

    protected int getBufferProgress() {
        // If the mix is a local, it is 100% buffered.
        if (getLocalMixFile().first == getCurrentMix().getId())
            return 100;

        // Bytes buffered over total file size as a percentage; the multiply is done in long so
        // large files do not overflow.
        return (int) ((100L * BASS.BASS_StreamGetFilePosition(channel, BASS.BASS_FILEPOS_BUFFER))
                / BASS.BASS_StreamGetFilePosition(channel, BASS.BASS_FILEPOS_END));
    }

    protected MixTrack getCurrentTrack() {
        if (tracks == null || tracks.isEmpty())
            return null;

        try {
            // Walks back from the last track to the latest one starting at or before the stored
            // position; currentPosition is only refreshed by getCurrentPosition().
            int i = tracks.size() - 1;

            while ((i > -1) && (currentPosition < tracks.get(i).getTrackStart())) i--;

            if (i <= (tracks.size() - 1) && i > -1)
                return tracks.get(i);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Gets the locally available mix file, or a pair of 0 and an empty
     * path if none is set.
     *
     * @return {@link Pair} consisting of mix ID and file path
     */
    protected Pair<Integer, String> getLocalMixFile() {
        if (localMixFile == null)
            return new Pair<>(0, "");

        return localMixFile;
    }

    /**
     * Sets the available {@link Mix} for playback
     *
     * @param mix  mix to be loaded into the player
     * @param path path to the file for the mix
     */
    protected void setAvailableMixFile(Mix mix, String path) {
        localMixFile = new Pair<>(mix.getId(), path);
    }

    protected void setCurrentState(int playerState) {
        this.playerState = playerState;
    }

    protected void setLoopingEnabled(boolean loopingEnabled) {
        this.loopingEnabled = loopingEnabled;
    }

    protected boolean isLoopingEnabled() {
        return loopingEnabled;
    }

    private static class RMRPlayerHolder {
        private static final RMRPlayer INSTANCE = new RMRPlayer();
    }
}
