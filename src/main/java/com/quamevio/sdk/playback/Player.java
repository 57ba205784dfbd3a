package com.quamevio.sdk.playback;

/**
 * Interface defining all possible interactions with a media player.
 * <p>
 * Currently, everything uses the BASS library.
 */
public interface Player {
    /**
     * To be called whenever the track should start playing.
     *
     * @return whether or not the call succeeded
     */
    boolean play();

    /**
     * To be called whenever the track should be paused.
     *
     * @return whether or not the call succeeded
     */
    boolean pause();

    /**
     * To be called whenever the user pressed the stop button.
     */
    void stop();

    /**
     * To be called whenever the user wants to restart the current mix.
     */
    void restart();

    /**
     * Seeks the current mix to the given position.
     *
     * @param currentPosition position to seek to, in seconds
     */
    void seekTo(double currentPosition);

    /**
     * To be called whenever the user wants to skip ahead in the
     * current mix.
     *
     * @return whether or not the call succeeded
     */
    boolean skip();

    /**
     * To be called whenever the interface needs to update the BPM
     * of the current mix.
     *
     * @param newBpm the new BPM to be updated
     */
    void updateTempo(int newBpm);

    /**
     * To be called whenever the interface needs to update the volume
     * of the current mix.
     *
     * @param newMasterMix the new master mix volume
     */
    void changeVolume(float newMasterMix);
}
