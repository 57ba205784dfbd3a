package com.quamevio.sdk.playback;

import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.models.RMRPlayerInfo;

/**
 * Interface that must be implemented in order to receive and update the
 * player of music playback.
 */
public interface PlaybackListener {
    /* Call this to broadcast the player of a state change */
    void onPlayerStateChanged(RMRPlayerInfo rmrPlayerInfo);

    /**
     * Call this to broadcast required information into
     * a notification that can be updated later after user
     * interaction.
     *
     * @param mix the playing mix
     */
    void buildNotification(Mix mix);

    /**
     * Call this to broadcast an update to the notification
     * that is created using {@link #buildNotification(Mix)}
     *
     * @param mCurrentMix the playing mix
     */
    void updateNotification(Mix mCurrentMix);
}
