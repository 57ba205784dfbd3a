/*
 * Runs an Android service that drives the shared RMRPlayer from started intents, media-session
 * callbacks, audio focus changes and registered receivers, and records playback in PlayLog rows
 * held by QuameVioDb. handleIntent turns each intent action into a public method, which calls the
 * player and then passes the same action string to updateLog. updateLog opens, updates or closes
 * the current mix's log, and on pause and finish asks ApiHelper to flush logs. A main-thread
 * Handler ticks once a second, copying player state into one reused RMRPlayerInfo and broadcasting
 * it. The same Handler runs the volume fades used when audio focus is ducked and regained.
 * onCreate must run before any public method because it assigns mPlayer.
 */
package com.quamevio.sdk.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.quamevio.sdk.ApiHelper;
import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.models.MixDownload;
import com.quamevio.sdk.models.PlayLog;
import com.quamevio.sdk.models.RMRPlayerInfo;
import com.quamevio.sdk.models.QuameVioDb;
import com.quamevio.sdk.preferences.RMRPreferences;
import com.quamevio.sdk.utils.RMRUtils;
import com.quamevio.sdk.utils.RockerPlayUtils;
import com.quamevio.sdk.utils.RockerUtils;
import com.un4seen.bass.BASS;

import java.io.File;
import java.util.List;

public class RockerPlayService extends Service {

    /**
     * Broadcast action sent on every tick of updatePlayerRunnable, with the snapshot under the
     * "player_info" extra.
     */
    public static final String BROADCAST_PLAYER_INFO = "com.quamevio.sdk.BROADCAST_PLAYER_INFO";

    /**
     * These strings are both the intent actions that handleIntent dispatches and the keys that
     * updateLog switches on.
     */
    public static final String ACTION_NEW_MIX_STREAM = "com.quamevio.sdk.NEW_MIX_STREAM";
    public static final String ACTION_FINISH = "com.quamevio.sdk.FINISH";
    public static final String ACTION_PAUSE = "com.quamevio.sdk.PAUSE";
    public static final String ACTION_PLAY = "com.quamevio.sdk.PLAY";
    public static final String ACTION_RESTART = "com.quamevio.sdk.RESTART";
    public static final String ACTION_SKIP = "com.quamevio.sdk.SKIP";
    public static final String ACTION_UPDATE_BPM = "com.quamevio.sdk.UPDATE_BPM";
    public static final String ACTION_UPDATE_VOLUME ="com.quamevio.sdk.UPDATE_VOLUME";
    public static final String ACTION_UPDATE_LOOPING = "com.quamevio.sdk.UPDATE_LOOPING";
    public static final String ACTION_SEEK_TO ="com.quamevio.sdk.SEEK_TO";

    private String TAG = RockerPlayService.class.getSimpleName();

    /**
     * Shared instance taken from RMRPlayer.instance() in onCreate; every public method
     * dereferences it, so none may run before onCreate.
     */
    private RMRPlayer mPlayer;
    private MediaSessionCompat mMediaSession;
    private Handler updatePlayerHandler;
    private RockerPlayUtils mPlayUtils;

    /**
     * Last snapshot built by updatePlayer; it stays null until the first tick and is then mutated
     * in place on each tick.
     */
    private RMRPlayerInfo mPlayerInfo;
    private ApiHelper apiHelper;
    private NotificationManager notificationManager;

    /**
     * Holds ducking flags, volumes and step sizes shared between the audio focus listener and the
     * two fade runnables.
     */
    private AudioManagerHelper mAudioManagerHelper;

    /**
     * The log entry is written only when the player reports that playback started, and the
     * player's result is passed back to the caller.
     */
    public boolean play(){

        if(mPlayer.play()) {
            updateLog(ACTION_PLAY);
            return true;
        }else{
            return false;
        }

    }

    public void pause(){
        if(mPlayer.pause()) {
            updateLog(ACTION_PAUSE);
        }
    }

    /**
     * Logging comes first, so the FINISH end time is read from getCurrentPosition before the
     * player stops.
     */
    public void stop(){
        updateLog(ACTION_FINISH);
        mPlayer.stop();
    }

    /**
     * RESTART has no case in updateLog, so a restart changes no log row; updatePlayer also calls
     * this when a looping mix reaches its end.
     */
    public void restart(){

        mPlayer.restart();
        updateLog(ACTION_RESTART);

    }

    public void skip(){

        if(mPlayer.skip()) {
            updateLog(ACTION_SKIP);
        }
    }

    /**
     * The value goes to the player unchanged (handleIntent passes 0 when the extra is missing);
     * UPDATE_BPM has no case in updateLog.
     */
    public void updateTempo(int percentageX10000){

        mPlayer.updateTempo(percentageX10000);
        updateLog(ACTION_UPDATE_BPM);

    }

    public void changeVolume(float volume){

        mPlayer.changeVolume(volume);
        updateLog(ACTION_UPDATE_VOLUME);
    }

    /**
     * Order matters here: a cached download is offered to the player first, then the old log is
     * closed, and a new log opens only if the new mix loads.
     */
    public void loadMix(Mix mix){

        //Load the stream from the cache file if we had a previous download
        List<MixDownload> mixDownloads = QuameVioDb.getInstance().getCompletedDownloads(this);
        for (MixDownload download: mixDownloads) {
            // Only completed downloads are scanned; a matching mix id gives the player a local
            // file path to use for this mix.
            if(download.getMixId() == mix.getId()){

                File file =  RockerUtils.getMixFile(this,mix);

                // The path is set only when getMixFile returns a file; otherwise the player gets
                // no cached path from this call.
                if(file != null){

                    mPlayer.setAvailableMixFile(mix,RockerUtils.getMixFilePath(this,mix));
                }
            }
        }

        PlayLog previousLog = QuameVioDb.getInstance().getCurrentMixLog(this);
        // The end time is read before loadMix, while getCurrentPosition still refers to the
        // outgoing mix.
        if(previousLog != null) previousLog.setEndTime(mPlayer.getCurrentPosition());

        if(mPlayer.loadMix(mix)) {
            // The closed log is saved only on a successful load; if the load fails, the stored row
            // is left as it was.
            if(previousLog != null) QuameVioDb.getInstance().updateMixLog(this,previousLog);
            updateLog(ACTION_NEW_MIX_STREAM);
        }

    }

    /**
     * SEEK_TO has no case in updateLog, so seeking leaves the open log's start point unchanged.
     */
    public void seekTo(double seconds){

        updateLog(ACTION_SEEK_TO);
        mPlayer.seekTo(seconds);

    }

    /**
     * Looks up the current log once, then branches on the action; actions with no case below, such
     * as restart, tempo, volume and seek, do nothing.
     */
    protected void updateLog(String action){

        QuameVioDb db = QuameVioDb.getInstance();
        PlayLog log = db.getCurrentMixLog(this);

        switch (action){

            case ACTION_PLAY:
                // With a log already open, PLAY moves its start point to the current position;
                // otherwise it creates a new row for the current mix.
                if(log != null){

                    log.setStartPoint(mPlayer.getCurrentPosition());
                    db.updateMixLog(this,log);

                }else{

                    PlayLog tempLog = new PlayLog();
                    tempLog.setMixId(mPlayer.getCurrentMix().getId());
                    tempLog.setStartPoint(mPlayer.getCurrentPosition());
                    tempLog.setPlayDate(RMRUtils.getCurrentDateString(null));
                    // A new row starts with no end time, no skips and wasPosted false, which marks
                    // it as not yet sent.
                    tempLog.setEndTime(0);
                    tempLog.setSkipCount(0);
                    tempLog.setWasPosted(false);

                    db.addMixLog(this,tempLog);
                }
            break;

            case ACTION_PAUSE:

                if(log != null){

                    log.setEndTime(mPlayer.getCurrentPosition());
                    db.updateMixLog(this,log);
                    // The end time is saved before the flush, so the flushed data includes this
                    // pause.
                    getApiHelper(this).flushPlayLogs();

                }
                break;

            case ACTION_FINISH:

                if(log != null){


                    log.setEndTime(mPlayer.getCurrentPosition());
                    db.updateMixLog(this,log);
                    // Same sequence as pause: close the open log at the current position, then
                    // flush.
                    getApiHelper(this).flushPlayLogs();

                }
                break;

            // The previous log is closed by loadMix before the new mix loads. This always opens a
            // fresh log for the current mix starting at 0. An open log only gets its start point
            // reset by ACTION_PLAY, so a new mix needs a new row here.
            case ACTION_NEW_MIX_STREAM:
                PlayLog tempLog = new PlayLog();
                tempLog.setMixId(mPlayer.getCurrentMix().getId());
                tempLog.setStartPoint(0);
                tempLog.setPlayDate(RMRUtils.getCurrentDateString(null));
                tempLog.setEndTime(0);
                tempLog.setSkipCount(0);
                tempLog.setWasPosted(false);

                db.addMixLog(this,tempLog);
              break;
            // Skips are counted only on an open log; with no current log the skip is not recorded.
            case ACTION_SKIP:
                if(log != null){

                    log.countSkip();
                    db.updateMixLog(this,log);
                }
            break;

        }
    }

    /**
     * Reuses the cached snapshot object, so fields not set on this tick keep their values from the
     * previous tick.
     */
    private void updatePlayer(){

        mPlayerInfo = getPlayerInfo();

        // In the ended state, only the state field is updated before the broadcast, and the
        // end-of-mix check below is skipped.
        if(mPlayer.getCurrentState() == RMRPlayer.STATE_ENDED){

            mPlayerInfo.setPlayerState(RMRPlayer.STATE_ENDED);
            broadcastPlayerInfo(mPlayerInfo);

            return;
        }

        // With no mix loaded, the unchanged snapshot is still broadcast.
        if(mPlayer.getCurrentMix() != null) {

            mPlayerInfo.setMixId(mPlayer.getCurrentMix().getId());
            mPlayerInfo.setCurrentPosition(mPlayer.getCurrentPosition());
            mPlayerInfo.setPlayerState(mPlayer.getCurrentState());
            mPlayerInfo.setCurrentTrack(mPlayer.getCurrentTrack());
            mPlayerInfo.setMaxLength(mPlayer.getLength());
            mPlayerInfo.setBufferProgress(mPlayer.getBufferProgress());

             // The end is detected one unit early; for example, a length of 300 and a position of
             // 299 trigger it. Looping restarts the mix; otherwise the state is set to 3, which
             // later ticks read back through getCurrentState.
             if(mPlayerInfo.getCurrentPosition() >= mPlayerInfo.getMaxLength() - 1){
                 if(mPlayer.isLoopingEnabled()) {
                     restart();
                 }else{
                     mPlayer.setCurrentState(3);
                 }
             }


        }

        broadcastPlayerInfo(mPlayerInfo);
    }

    /**
     * Returns the cached object itself, not a copy; the new empty instance is stored only by
     * updatePlayer's assignment.
     */
    public RMRPlayerInfo getPlayerInfo(){
        if(mPlayerInfo != null) {
            return mPlayerInfo;
        }else{
            return new RMRPlayerInfo();
        }
    }

    private void broadcastPlayerInfo(RMRPlayerInfo playerInfo){

        Intent intent = new Intent(BROADCAST_PLAYER_INFO);
        intent.putExtra("player_info",playerInfo);
        sendBroadcast(intent);
    }

    /**
     * Returning null means clients cannot bind; all control comes through started intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleIntent(Intent intent){

        // Restarted services can be handed a null intent, and intents without an action are
        // ignored.
        if(intent == null || intent.getAction() == null) return;

        String action = intent.getAction();

        switch (action){

            // PLAY and PAUSE are ignored unless a mix is loaded and the playing state is the
            // opposite one; the other actions are not guarded.
            case ACTION_PLAY:
                if(mPlayer.getCurrentMix() != null && !mPlayer.isPlaying()){
                    play();
                }
                break;
            case ACTION_PAUSE:
                if(mPlayer.getCurrentMix() != null && mPlayer.isPlaying()){
                    pause();
                }
                break;
            case ACTION_SKIP:
                skip();
                break;
            case ACTION_FINISH:
                stop();
                break;
            case ACTION_NEW_MIX_STREAM:
                // The mix comes from the "extra_mix" parcelable extra.
                loadMix(intent.getParcelableExtra("extra_mix"));
                break;
            case ACTION_SEEK_TO:
                seekTo(intent.getDoubleExtra("extra_seconds",0));
                break;
            case ACTION_RESTART:
                restart();
                break;
            case ACTION_UPDATE_BPM:
                updateTempo(intent.getIntExtra("extra_percentage",0));
                break;
            case ACTION_UPDATE_VOLUME:
                // A missing volume extra falls back to 1.0f; a missing looping extra turns looping
                // off, which updatePlayer checks at the end of a mix.
                changeVolume(intent.getFloatExtra("extra_volume",1.0f));
                break;
            case ACTION_UPDATE_LOOPING:
                mPlayer.setLoopingEnabled(intent.getBooleanExtra("extra_looping",false));
                break;
            default:
                Log.d(TAG,"Action not supported");
                break;
        }

    }

    /**
     * Setup order: the foreground notification (Android O and later), then the player, then the
     * tick loop, media session, receivers and audio focus request.
     */
    @Override
    public void onCreate() {
        super.onCreate();

       //API 26 REQUIRES A NOTIFICATION TO START A FOREGROUND SERVICE
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "rmr_sdk";
            String channelName = "rmr_sdk";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);

            Notification notification = notificationBuilder.setContentTitle(NOTIFICATION_CHANNEL_ID)
                    .setContentText("")
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .build();
            // The notification channel must exist before the notification that uses it is posted
            // here under id 3.
            startForeground(3, notification);
        }


        mPlayer =  RMRPlayer.instance();

        updatePlayerHandler = new Handler();
        // The first tick is posted right away; the runnable then schedules itself again every
        // second.
        updatePlayerHandler.post(updatePlayerRunnable);

        mAudioManagerHelper = new AudioManagerHelper();

        //MEDIA SESSIONS
         mMediaSession = new MediaSessionCompat(this, "mediasessioncompat");
        mMediaSession.setFlags((MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS));
        // Only play and pause callbacks are handled; other transport actions advertised in the
        // playback state reach the default callback.
        mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPause() {
                super.onPause();
                pause();
            }

            @Override
            public void onPlay() {
                super.onPlay();
                play();
            }
        });

        // The session starts in STOPPED with position -1 and speed 0.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PAUSE)
                .setState(PlaybackStateCompat.STATE_STOPPED, -1, 0, SystemClock.elapsedRealtime())
                .build();

        mMediaSession.setPlaybackState(state);
        mMediaSession.setActive(true);

        mPlayUtils = new RockerPlayUtils(this);

        //registering HEADSET PLUG RECEIVER
        IntentFilter plugFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // On TIRAMISU and later, the receiver is registered with an explicit RECEIVER_EXPORTED
        // flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mPlayUtils.getHeadsetPlugEventReceiver(), plugFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(mPlayUtils.getHeadsetPlugEventReceiver(), plugFilter);
        }

        //Request audio focus
        AudioManager mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

                // Transient and full focus loss both pause and clear the focus flag; playback does
                // not resume on its own when focus is gained again.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

                    pause();
                    mAudioManagerHelper.setHasAudioFocus(false);

                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {

                    // Ducking fades toward 0.2 in 0.1 steps, 50 ms apart, after saving the current
                    // volume; from 1.0 that takes about eight steps.
                    mAudioManagerHelper.setAudioDucked(true);
                    mAudioManagerHelper.setTargetVolume(0.2f);
                    mAudioManagerHelper.setStepDownIncrement(0.1f);
                    mAudioManagerHelper.setCurrentVolume(mPlayer.getVolume());
                    mAudioManagerHelper.setOriginalVolume(mPlayer.getVolume());
                    updatePlayerHandler.post(fadeDownVolumeRunnable);

                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

                    // Gaining focus after a duck fades back up to the saved volume, starting from
                    // BASS's global volume reading; without a duck it only marks focus as held.
                    if (mAudioManagerHelper.isAudioDucked()) {

                        mAudioManagerHelper.setTargetVolume(mAudioManagerHelper.getOriginalVolume());
                        mAudioManagerHelper.setStepUpIncrement(0.1f);

                        mAudioManagerHelper.setCurrentVolume(BASS.BASS_GetVolume());
                        updatePlayerHandler.post(fadeUpVolumeRunnable);

                        mAudioManagerHelper.setAudioDucked(false);

                    } else {

                        mAudioManagerHelper.setHasAudioFocus(true);
                    }

                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    pause();
                    mAudioManagerHelper.setHasAudioFocus(false);
                }
            }
        };

        // Focus is requested once, when the service is created, for the music stream with a
        // permanent gain.
        mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        //end request audio focus

        //REGISTERING FOR BUTTON EVENTS
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mPlayUtils.getRemoteControlReceiver(), filter,Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(mPlayUtils.getRemoteControlReceiver(), filter);
        }

        //REGISTERING FOR NOISY EVENTS
        IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(mPlayUtils.getNoisyReceiver(), noisyFilter,Context.RECEIVER_EXPORTED);
        }else {
            registerReceiver(mPlayUtils.getNoisyReceiver(), noisyFilter);
        }

    }

    /**
     * Both headset handlers skip handleIntent's guards, so they call play and pause directly with
     * their logging.
     */
    public void onHeadsetPluggedIn(){
        play();
    }

    public void onHeadsetUnplugged (){
        pause();
    }


    /**
     * Checks the state constant, whereas handleIntent's guards call mPlayer.isPlaying().
     */
    public boolean isPlaying() {
        return mPlayer.getCurrentState() == RMRPlayer.STATE_PLAYING;
    }

    @Override
    public void onDestroy() {
        // The player is stopped directly, without updateLog, so destroying the service writes no
        // FINISH entry.
        mPlayer.stop();
        mMediaSession.setActive(false);

        if(updatePlayerHandler != null){
            // Passing null removes every pending callback, which ends the tick loop and any fade
            // still in progress.
            updatePlayerHandler.removeCallbacksAndMessages(null);
        }

        // All three receivers registered in onCreate are unregistered here.
        unregisterReceiver(mPlayUtils.getNoisyReceiver());
        unregisterReceiver(mPlayUtils.getRemoteControlReceiver());
        unregisterReceiver(mPlayUtils.getHeadsetPlugEventReceiver());

    }

    /**
     * Runs on the Handler created in onCreate and reposts itself every 1000 ms until onDestroy
     * clears it.
     */
    private Runnable  updatePlayerRunnable = new Runnable() {
        @Override
        public void run() {
            updatePlayer();
            updatePlayerHandler.postDelayed(this,1000);
        }
    };

    private Runnable fadeDownVolumeRunnable = new Runnable() {
        @Override
        public void run() {

            if (mAudioManagerHelper.getCurrentVolume() > mAudioManagerHelper.getTargetVolume()) {
                // Each step subtracts from the player's live volume and records the result, which
                // the next step's check compares with the target.
                mPlayer.setVolume(mPlayer.getVolume() - mAudioManagerHelper.getStepDownIncrement());
                mAudioManagerHelper.setCurrentVolume(mPlayer.getVolume());
                updatePlayerHandler.postDelayed(this, 50);
            }
        }

    };

    private Runnable fadeUpVolumeRunnable = new Runnable() {
        @Override
        public void run() {

            if(mAudioManagerHelper.getCurrentVolume() < mAudioManagerHelper.getTargetVolume()){
                // Adds one step per 50 ms until the recorded volume reaches the saved original.
                mPlayer.setVolume(mPlayer.getVolume()+mAudioManagerHelper.getStepUpIncrement());
                mAudioManagerHelper.setCurrentVolume(mPlayer.getVolume());
                updatePlayerHandler.postDelayed(this,50);
            }
        }

    };

    /**
     * Built on the first flush from the stored API user name and password, then reused for the
     * life of the service.
     */
    private ApiHelper getApiHelper(Context context){

        if(apiHelper == null ){
            apiHelper = new ApiHelper(RMRPreferences.getApiUserName(context), RMRPreferences.getApiPassword(context),context);
        }

        return apiHelper;

    }

}
