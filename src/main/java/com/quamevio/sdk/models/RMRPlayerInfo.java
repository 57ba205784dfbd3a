/*
 * Holds a snapshot of the player (position, length, mix id, buffer progress, state and current
 * track) and carries it across component boundaries as a Parcelable. The protected Parcel
 * constructor and writeToParcel must read and write fields in the same order, and CREATOR ties
 * them together for the framework. equals compares all six fields, and isEmpty uses it to spot a
 * snapshot still at its defaults.
 */
package com.quamevio.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RMRPlayerInfo implements Parcelable{

    /**
     * Each int starts at 0 except playerState, whose default -1 is part of what isEmpty treats as
     * empty.
     */
    private int     bufferProgress,
                    currentPosition,
                    maxLength,
                    mixId,
                    playerState = -1;

    private MixTrack currentTrack;

    public RMRPlayerInfo(){

    }

    /**
     * Reads in exactly the order writeToParcel writes: position, max length, mix id, buffer
     * progress, state, then track. Reordering either side silently swaps values.
     */
    protected RMRPlayerInfo(Parcel in) {
        setCurrentPosition(in.readInt());
        setMaxLength(in.readInt());
        setMixId(in.readInt());
        setBufferProgress(in.readInt());
        setPlayerState(in.readInt());
        setCurrentTrack((MixTrack) in.readParcelable(MixTrack.class.getClassLoader()));
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public MixTrack getCurrentTrack() {
        return currentTrack;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMixId() {
        return mixId;
    }

    public int getBufferProgress() {
        return bufferProgress;
    }

    public int getPlayerState() {
        return playerState;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCurrentTrack(MixTrack currentTrack) {
        this.currentTrack = currentTrack;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMixId(int mixId) {
        this.mixId = mixId;
    }

    public void setBufferProgress(int bufferProgress) {
        this.bufferProgress = bufferProgress;
    }

    public void setPlayerState(int playerState) {
        this.playerState = playerState;
    }

    public boolean isEmpty() {
        // True only when every field matches a fresh instance: ints at 0, state at -1 and a null
        // track.
        return equals(new RMRPlayerInfo());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RMRPlayerInfo) {
            RMRPlayerInfo other = (RMRPlayerInfo) o;
            // The track is compared by reference, so two snapshots holding equal but distinct
            // MixTrack objects are not equal.
            return this.getMixId() == other.getMixId()
                    && this.getMaxLength() == other.getMaxLength()
                    && this.getPlayerState() == other.getPlayerState()
                    && this.getCurrentPosition() == other.getCurrentPosition()
                    && this.getBufferProgress() == other.getBufferProgress()
                    && this.getCurrentTrack() == other.getCurrentTrack();

        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getCurrentPosition());
        dest.writeInt(getMaxLength());
        dest.writeInt(getMixId());
        dest.writeInt(getBufferProgress());
        dest.writeInt(getPlayerState());
        // The track goes last and may be null; readParcelable needs MixTrack's class loader to
        // rebuild it.
        dest.writeParcelable(getCurrentTrack(), flags);
    }

    public static final Creator<RMRPlayerInfo> CREATOR = new Creator<RMRPlayerInfo>() {
        @Override
        public RMRPlayerInfo createFromParcel(Parcel in) {
            return new RMRPlayerInfo(in);
        }

        @Override
        public RMRPlayerInfo[] newArray(int size) {
            return new RMRPlayerInfo[size];
        }
    };
}
