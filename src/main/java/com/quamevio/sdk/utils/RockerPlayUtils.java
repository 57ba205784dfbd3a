/*
 * Bridges system audio broadcasts to a playback service. It holds three receivers: headset plug
 * changes call the service's plug/unplug handlers, the noisy broadcast pauses playback, and
 * media-button key-down events toggle between play and pause. The class only creates these
 * receivers; the getters hand them out so a Context can register them.
 */
package com.quamevio.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.quamevio.sdk.playback.RockerPlayService;

public class RockerPlayUtils {
    /**
     * Compared with the "state" extra of a headset-plug intent.
     */
    public static final int UNPLUGGED = 0;
    public static final int PLUGGED = 1;

    /**
     * Shared by all three receivers; the inner classes are non-static, so they reach it through
     * this enclosing instance.
     */
    private RockerPlayService mOurService;

    private HeadsetPlugEvent mHeadsetPlugEvent;
    private RemoteControlReceiver mRemoteControlReceiver;

    public RockerPlayUtils(RockerPlayService service) {
        this.mOurService = service;
        mHeadsetPlugEvent = new HeadsetPlugEvent();
        mRemoteControlReceiver = new RemoteControlReceiver();
    }

    public class HeadsetPlugEvent extends BroadcastReceiver {
        /**
         * Private, so only the enclosing class can create this receiver.
         */
        private HeadsetPlugEvent() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // A missing extra defaults to -1, which, like any value other than 0 or 1, matches
                // no case and is ignored.
                int state = intent.getIntExtra("state", -1);

                switch (state) {
                    case UNPLUGGED:
                        Log.d("headset", "onReceive: unplugged");
                        mOurService.onHeadsetUnplugged();
                        break;
                    case PLUGGED:
                        Log.d("headset", "onReceive: plugged");
                        mOurService.onHeadsetPluggedIn();
                        break;
                }
            }
        }
    }

    /**
     * Does not check the intent's action, so any broadcast it receives pauses playback; what it
     * hears depends on the filter used to register it.
     */
    private BroadcastReceiver mNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mOurService.pause();
            Log.d("utils", "onReceive: NOISY ");
        }
    };

    public BroadcastReceiver getNoisyReceiver() {
        return mNoisyReceiver;
    }

    public HeadsetPlugEvent getHeadsetPlugEventReceiver() {
        return mHeadsetPlugEvent;
    }

    public RemoteControlReceiver getRemoteControlReceiver() {
        return mRemoteControlReceiver;
    }

    public class RemoteControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                Log.d("utils", "onReceive: remote control is working.");
                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // Only key-down is acted on, so one press and release toggles once rather than
                // twice.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return;
                }
                // All three keys toggle on the current playing state, so even the play key pauses
                // if music is already playing; other keys are ignored.
                if (KeyEvent.KEYCODE_MEDIA_PLAY == event.getKeyCode()
                        || KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == event.getKeyCode()
                        || KeyEvent.KEYCODE_HEADSETHOOK == event.getKeyCode())
                {
                    if (mOurService.isPlaying()) {
                        mOurService.pause();
                    } else {
                        mOurService.play();
                    }
                }
            }

        }
    }

}
