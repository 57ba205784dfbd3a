/*
 * Runs a timed interval workout inside a foreground service and publishes its progress through
 * injected Rx subjects that other components observe. A bound client gets the service through the
 * binder and must call init first, because the lateinit program is only set there. init registers
 * the step sensor and route tracker and starts a countdown for the current step. Each timer tick
 * publishes step time, total time and the updated program, and each expiry advances to the next
 * step until the last one finishes the workout. Sounds play only once the expansion-file reader
 * has reported a mount, and any event on the stop subject ends tracking, music and the service
 * itself.
 */
package com.cytelix.runspace.runtracking.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat

import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.music.meditationmusic.presentation.MeditationMusicPlayerAdapter
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.runroute.RunRouteTracker
import com.cytelix.runspace.runtracking.soundplayer.WorkoutSoundOBBFileReader
import com.cytelix.runspace.runtracking.soundplayer.WorkoutSoundPlayer
import com.cytelix.runspace.runtracking.stepcounter.IStepCounter
import com.cytelix.runspace.runtracking.stepcounter.getCalories
import com.cytelix.runspace.runtracking.stepcounter.getDistance
import com.cytelix.runspace.runtracking.util.RunTrackingCountDownTimer
import com.cytelix.runspace.runtracking.util.RunTrackingState

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import timber.log.Timber

/**
 * Implements IRunningProgramTracker for bound clients and resolves all collaborators and named
 * subjects lazily through Koin. The subjects must therefore be registered under the same
 * qualifiers that observers use.
 */
class RunningProgramTrackerService : Service(), IRunningProgramTracker, KoinComponent {

    private val binder = RunningProgramTrackerBinder()
    /**
     * The service's own copy of the program, created in init and mutated in place by step changes,
     * timer ticks, detected steps and route points.
     */
    private lateinit var program: CurrentProgram
    /**
     * Set to true only from the asynchronous mount callback, so sound calls made before the mount
     * completes are skipped silently rather than queued.
     */
    private var isOBBMounted = false
    /**
     * Guards finishWorkout, previousWorkoutStep and the skip methods so none of them acts after
     * the workout has finished. init resets it.
     */
    private var isFinished = false
    /**
     * Created lazily by addDisposable and set back to null by disposeSubscriptions.
     */
    private var subscriptions: CompositeDisposable? = null

    private val countDownTimer: RunTrackingCountDownTimer by inject()
    private val workoutSoundPlayer: WorkoutSoundPlayer by inject()
    private val stepCounter: IStepCounter by inject()
    private val runRouteTracker: RunRouteTracker by inject()
    private val meditationMusicPlayerAdapter: MeditationMusicPlayerAdapter by inject()
    private val obbFileReader: WorkoutSoundOBBFileReader by inject()

    /**
     * Replays the latest coordinate list to new subscribers, unlike the PublishSubjects below,
     * which only deliver values emitted after subscription.
     */
    private val locationObservable: BehaviorSubject<List<LatLng>> by inject(
        named(
            "ROUTE_SUBJECT",
        ),
    )

    private val allLeftTimeSubject: PublishSubject<Long> by inject(
        named(
            "ALL_LEFT_TIME_SUBJECT",
        ),
    )

    private val currentStepLeftTimeSubject: PublishSubject<Long> by inject(
        named(
            "CURRENT_STEP_LEFT_TIME_SUBJECT",
        ),
    )

    private val currentStepSubject: PublishSubject<Int> by inject(
        named(
            "CURRENT_STEP_SUBJECT",
        ),
    )

    private val finishWorkoutSubject: PublishSubject<CurrentProgram> by inject(
        named(
            "FINISH_WORKOUT_SUBJECT",
        ),
    )

    private val madeStepSubject: PublishSubject<Int> by inject(
        named(
            "MADE_STEPS_SUBJECT",
        ),
    )

    private val distanceSubject: PublishSubject<Double> by inject(
        named(
            "DISTANCE_SUBJECT",
        ),
    )

    private val caloriesSubject: PublishSubject<Double> by inject(
        named(
            "CALORIES_SUBJECT",
        ),
    )

    private val currentProgramSubject: PublishSubject<CurrentProgram> by inject(
        named(
            "CURRENT_PROGRAM",
        ),
    )

    private val stopTackingSubject: PublishSubject<Boolean> by inject(
        named(
            "STOP_TRACKING_SUBJECT",
        ),
    )

    /**
     * Reported through status. init uses it to ignore repeated calls while a workout is already
     * STARTED.
     */
    private var runTrackingState: RunTrackingState = RunTrackingState.NONE

    init {
        // Subscribes during construction, before onCreate, so a stop request can be handled as
        // soon as the instance exists. stopWorkout runs first so that timers, sensors and sounds
        // are released before stopSelf.
        stopTackingSubject.subscribe(
            {
                stopWorkout()
                meditationMusicPlayerAdapter.stop()
                stopSelf()
            },
            { Timber.e(it) },
        )
            .also { addDisposable(it) }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Mounting completes through a callback, so isOBBMounted stays false until then.
        obbFileReader.mount {
            isOBBMounted = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        obbFileReader.unMount {
            isOBBMounted = false
        }
        // Disposes the stop subscription so that a destroyed instance no longer reacts to later
        // stop events.
        disposeSubscriptions()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        val notificationIntent = Intent(this, MainActivity::class.java)

        // From Android 12 on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there. FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same
        // request code 0.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

        // The action string set here is what the receiver gets when the notification's STOP button
        // is pressed.
        val stopIntent = Intent(this, StopTrackingBroadcastReceiver::class.java)
        stopIntent.action = "STOP_ACTION"

        val stopPendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    this,
                    0,
                    stopIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            } else {
                PendingIntent.getBroadcast(
                    this,
                    0,
                    stopIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
            }

        // The channel has to exist before a notification is posted on it on Android 8 and later.
        createNotificationChannel()

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher_runspace)
            .setContentIntent(pendingIntent)
            .addAction(
                R.drawable.ic_baseline_close_24, "STOP",
                stopPendingIntent,
            )
            .build()

        // Start the service in the foreground
        ServiceCompat.startForeground(
            this,
            NOTIFICATION_ID,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Declares location as the foreground type on Android 11 and later, matching the
                // route tracking that runs while the service is in the foreground. Older versions
                // take 0.
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            } else {
                0
            },
        )

        // The system will not recreate the service after killing it, because a restarted instance
        // would have no program until a client called init again.
        return START_NOT_STICKY
    }

    /**
     * When resuming, the current step's timer starts from currentStepElapsedTimeMillis and its
     * sound from the same offset. For example, a 60 s step with 15000 ms elapsed starts with 45000
     * ms left.
     */
    override fun init(program: CurrentProgram) {
        if (runTrackingState != RunTrackingState.STARTED) {
            runTrackingState = RunTrackingState.STARTED
            // toMutableList builds a new list, so route points added below never change the
            // caller's coordinate list.
            this.program = program.copy(coordinates = program.coordinates.toMutableList())
            stepCounter.registerSensor { onStepDetected() }
            runRouteTracker.start {
                // Each new location is appended and the whole accumulated list is re-emitted, so
                // subscribers always receive the full route.
                this.program.coordinates.add(it)
                locationObservable.onNext(this.program.coordinates)
            }

            val newDurationInSeconds = program.steps[this.program.currentStep].durationSeconds
            val elapsedTime = this.program.currentStepElapsedTimeMillis

            setupTimer(newDurationInSeconds, elapsedTime)
            currentStepSubject.onNext(this.program.currentStep)
            updateNotification()
            playSound(elapsedTime)
            isFinished = false
        }
    }

    /**
     * Resumes the timer and sound where pauseWorkout left them. It does not reset the step or the
     * remaining times.
     */
    override fun startWorkout() {
        runTrackingState = RunTrackingState.STARTED
        countDownTimer.start()
        workoutSoundPlayer.start()
    }

    override fun pauseWorkout() {
        runTrackingState = RunTrackingState.PAUSED
        countDownTimer.stop()
        workoutSoundPlayer.pause()
    }

    override fun stopWorkout() {
        runTrackingState = RunTrackingState.STOPPED
        // Removes the foreground notification but leaves the service running. Stopping the service
        // itself is left to the stop-subject handler's stopSelf.
        stopForeground(true)
        countDownTimer.stop()
        workoutSoundPlayer.stop()
        stepCounter.unregisterSensor()
        runRouteTracker.stop()
    }

    override fun nextWorkoutStep() {
        // When no step follows, the workout finishes.
        if (hasNextWorkoutStep()) {
            // The finished step's full duration is subtracted before moving on. For example, with
            // steps of 60 s and 120 s and allLeftTimeMillis of 180000, the result is 120000 at
            // step 1.
            program.apply {
                allLeftTimeMillis -= TimeUnit.SECONDS.toMillis(
                    steps[currentStep].durationSeconds.toLong(),
                )

                currentStep = program.currentStep.inc()
                // Restarts the countdown with zero elapsed time, and its expiry calls
                // nextWorkoutStep again. This chains the steps until the last one.
                setupTimer(steps[currentStep].durationSeconds)
                currentStepSubject.onNext(currentStep)
                updateNotification()
            }
            playSound()
        } else {
            finishWorkout()
        }
    }

    override fun previousWorkoutStep() {
        if (!isFinished) {
            // On the first step no time is added back and the step simply restarts from its full
            // duration. Otherwise the previous step's duration is added back, reversing the
            // subtraction done in nextWorkoutStep.
            if (program.currentStep > 0) {
                program.currentStep = program.currentStep.dec()
                program.allLeftTimeMillis += TimeUnit.SECONDS.toMillis(program.steps[program.currentStep].durationSeconds.toLong())
            }
            setupTimer(program.steps[program.currentStep].durationSeconds)
            currentStepSubject.onNext(program.currentStep)
            updateNotification()
            playSound()
        }
    }

    /**
     * The isFinished guard stops a second call, for example from a last timer expiry, from
     * emitting finishWorkoutSubject twice.
     */
    override fun finishWorkout() {
        if (!isFinished) {
            runTrackingState = RunTrackingState.FINISHED
            isFinished = true
            countDownTimer.stop()
            stepCounter.unregisterSensor()
            runRouteTracker.stop()
            // When finishSound is not empty, both remaining-time displays are forced to 0 before
            // the finish sound starts.
            if (program.finishSound.isNotEmpty()) {
                allLeftTimeSubject.onNext(0.toLong())
                currentStepLeftTimeSubject.onNext(0.toLong())
            }

            if (isOBBMounted) {
                // With sounds available, finishWorkoutSubject is only emitted once the finish
                // sound's callback fires. Without them, it is emitted immediately.
                workoutSoundPlayer.init(program.finishSound) {
                    meditationMusicPlayerAdapter.stop()
                    finishWorkoutSubject.onNext(program)
                }
            } else {
                meditationMusicPlayerAdapter.stop()
                finishWorkoutSubject.onNext(program)
            }
        }
    }

    /**
     * Moves the timer and the sound together so they stay aligned within the current step.
     */
    override fun skipTimeForward() {
        if (!isFinished) {
            countDownTimer.skipTimeForward()
            workoutSoundPlayer.skipSoundForward()
        }
    }

    override fun skipTimeBackward() {
        if (!isFinished) {
            countDownTimer.skipTimeBackward()
            workoutSoundPlayer.skipSoundBackward()
        }
    }

    override val status: RunTrackingState get() = runTrackingState

    /**
     * Distance and calories are recomputed from the total step count on every step, not
     * incremented, so each emission reflects the full workout so far.
     */
    private fun onStepDetected() {
        program.madeSteps += 1
        madeStepSubject.onNext(program.madeSteps)
        program.distance = getDistance(program.madeSteps)
        distanceSubject.onNext(program.distance)
        program.calories = getCalories(program.madeSteps)
        caloriesSubject.onNext(program.calories)
    }

    /**
     * Defaults to zero elapsed time. Only init passes a saved offset, for resuming.
     */
    private fun setupTimer(timeLimitSeconds: Int, elapsedTimeMillis: Int = 0) {
        countDownTimer.init(
            timeLimit = TimeUnit.SECONDS.toMillis(timeLimitSeconds.toLong()),
            elapsedTimeMillis = elapsedTimeMillis,
            onTickListener = { timeLeftMillis ->
                currentStepLeftTimeSubject.onNext(timeLeftMillis)
                val allLeftToEnd = program.allLeftTimeMillis - (
                    TimeUnit.SECONDS.toMillis(
                        program.steps[program.currentStep].durationSeconds.toLong(),
                    ) - timeLeftMillis
                    )
                allLeftTimeSubject.onNext(allLeftToEnd)
                playHalfWaySound(allLeftToEnd)
                program.currentStepElapsedTimeMillis =
                    (
                        TimeUnit.SECONDS.toMillis(
                            program.steps[program.currentStep].durationSeconds.toLong(),
                        ) - timeLeftMillis
                        ).toInt()
                currentProgramSubject.onNext(program)
            },
            onFinishListener = { nextWorkoutStep() },
        )
        // Every setupTimer call starts counting immediately, including during init and when
        // changing steps.
        countDownTimer.start()
    }

    /**
     * elapsedTimeMillis lets a resumed step's sounds continue from the saved offset instead of
     * from the start.
     */
    private fun playSound(elapsedTimeMillis: Int = 0) {
        if (isOBBMounted) {
            workoutSoundPlayer.init(
                program.steps[program.currentStep].sounds,
                elapsedTimeMillis,
            )
        }
    }

    private fun playHalfWaySound(timeLeftMillis: Long) {
        // The halfway sound plays on the tick where the whole seconds of total time remaining
        // equal half of program.durationSeconds plus a fixed 34. Ticks that report 0 ms remaining
        // are excluded.
        val timeLeftHalfSeconds = (program.durationSeconds / 2) + 34
        if (timeLeftMillis != 0L && TimeUnit.MILLISECONDS.toSeconds(timeLeftMillis) == timeLeftHalfSeconds.toLong()) {
            if (isOBBMounted) {
                workoutSoundPlayer.init(program.halfwaySound)
            }
        }
    }

    // True while another step follows the current one.
    private fun hasNextWorkoutStep() = program.currentStep < program.steps.size.minus(1)

    private fun createNotificationChannel() {
        // Notification channels exist only from Android 8. Creating one with an existing ID does
        // not add a duplicate, so calling this on every start command is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
    }

    /**
     * Rebuilds the whole notification with the current step's type and posts it under
     * NOTIFICATION_ID, replacing the foreground notification shown by onStartCommand.
     */
    private fun updateNotification() {
        val notificationIntent = Intent(this, MainActivity::class.java)

        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

        val stopIntent = Intent(this, StopTrackingBroadcastReceiver::class.java)
        stopIntent.action = "STOP_ACTION"

        val stopPendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    this,
                    0,
                    stopIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            } else {
                PendingIntent.getBroadcast(
                    this,
                    0,
                    stopIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
            }

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentText("Interval: ${program.steps[program.currentStep].type}")
            .setSmallIcon(R.mipmap.ic_launcher_runspace)
            .setContentIntent(pendingIntent)
            .addAction(
                R.drawable.ic_baseline_close_24, "STOP",
                stopPendingIntent,
            )
            .build()

        val notificationManager = NotificationManagerCompat.from(this)

        // Without the notification permission the update is skipped silently, and the earlier
        // notification stays as it was.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(
            NOTIFICATION_ID,
            notification,
        )
    }

    private fun addDisposable(disposable: Disposable) {
        // A CompositeDisposable that has been disposed also disposes anything added to it later.
        // Creating a new one after disposeSubscriptions sets the field to null keeps later
        // additions working.
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions?.add(disposable)
    }

    fun disposeSubscriptions() {
        subscriptions?.dispose()
        subscriptions = null
    }

    inner class RunningProgramTrackerBinder : Binder() {
        /**
         * Hands bound clients the service only through its IRunningProgramTracker interface.
         */
        val service: IRunningProgramTracker get() = this@RunningProgramTrackerService
    }

    companion object {
        /**
         * Shared by channel creation and both notification builders, so every notification goes to
         * the same channel.
         */
        const val CHANNEL_ID = "RunSpaceForegroundServiceChannel"
        /**
         * Using the same ID in startForeground and notify is what lets updateNotification replace
         * the foreground notification instead of adding another.
         */
        const val NOTIFICATION_ID = 1
    }
}
