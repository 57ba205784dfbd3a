package com.quamevio.sdk.playback;

/**
 * Audio focus state of RockerPlayService: whether it holds focus, whether it is ducked, and the
 * volumes and steps of the fade in progress.
 */
public class AudioManagerHelper {
    private boolean hasAudioFocus;
    private boolean audioDucked;
    private float targetVolume;
    private float currentVolume;
    private float originalVolume;
    private float stepDownIncrement;
    private float stepUpIncrement;

    public void setHasAudioFocus(boolean hasAudioFocus) {
        this.hasAudioFocus = hasAudioFocus;
    }

    public boolean isAudioDucked() {
        return audioDucked;
    }

    public void setAudioDucked(boolean audioDucked) {
        this.audioDucked = audioDucked;
    }

    public float getTargetVolume() {
        return targetVolume;
    }

    public void setTargetVolume(float targetVolume) {
        this.targetVolume = targetVolume;
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(float currentVolume) {
        this.currentVolume = currentVolume;
    }

    public float getOriginalVolume() {
        return originalVolume;
    }

    public void setOriginalVolume(float originalVolume) {
        this.originalVolume = originalVolume;
    }

    public float getStepDownIncrement() {
        return stepDownIncrement;
    }

    public void setStepDownIncrement(float stepDownIncrement) {
        this.stepDownIncrement = stepDownIncrement;
    }

    public float getStepUpIncrement() {
        return stepUpIncrement;
    }

    public void setStepUpIncrement(float stepUpIncrement) {
        this.stepUpIncrement = stepUpIncrement;
    }
}
