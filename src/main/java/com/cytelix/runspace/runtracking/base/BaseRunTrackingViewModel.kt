/*
 * Base view model for an active run screen: it takes tracker output from injected RxJava subjects,
 * formats it as text and posts it to LiveData that the screen observes. setTracker must run first,
 * because it assigns the lateinit tracker and subscribes to the subjects that startTracking,
 * pauseTracking and stopTracking rely on. Subclasses supply the program through
 * setupCurrentProgram and persist it through saveCompletedWorkout. The pause flag is shared state:
 * pauseTracking toggles it, and the step, calorie and distance subscriptions read it to hold back
 * display updates. When the finish subject emits, the finished program replaces program, and
 * getRunOverviewData turns it into a summary.
 */
package com.cytelix.runspace.runtracking.base

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.R
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.convertMillisToString
import com.cytelix.runspace.core.presentation.widget.runningactivity.domain.RunningActivityType
import com.cytelix.runspace.core.presentation.widget.runningactivity.domain.RunningActivityWidgetData
import com.cytelix.runspace.history.runoverview.domain.entities.RunOverviewData
import com.cytelix.runspace.music.domain.IMusicPreferencesRepository
import com.cytelix.runspace.music.meditationmusic.domain.MeditationMusicState
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.run.runselection.settings.IRunSettings
import com.cytelix.runspace.runtracking.finish.CompletedDaysOfWeekUtil
import com.cytelix.runspace.runtracking.finish.DayOfWeek
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.service.CurrentRunProgressUseCase
import com.cytelix.runspace.runtracking.service.IRunningProgramTracker
import com.cytelix.runspace.runtracking.util.convertCaloriesString
import com.cytelix.runspace.runtracking.util.convertDistanceString
import com.cytelix.runspace.runtracking.util.convertMilliSecondToString
import com.cytelix.runspace.runtracking.util.convertSecondToString
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

abstract class BaseRunTrackingViewModel : BaseViewModel() {

    /**
     * Assigned only by setTracker; pauseTracking and stopTracking, and startTracking once program
     * is set, throw UninitializedPropertyAccessException if they are called before it.
     */
    protected lateinit var runningProgramTracker: IRunningProgramTracker
    /**
     * Assigned in this class only when the finish subject emits; the reads here in startTracking
     * and getRunOverviewData check isInitialized first.
     */
    protected lateinit var program: CurrentProgram

    /**
     * Each subject is looked up by its qualifier name, so this view model only receives values
     * emitted into the instance Koin binds to that same name.
     */
    protected val allLeftTimeSubject: PublishSubject<Long> by inject(qualifier = named("ALL_LEFT_TIME_SUBJECT"))
    protected val currentStepLeftTimeSubject: PublishSubject<Long> by inject(qualifier = named("CURRENT_STEP_LEFT_TIME_SUBJECT"))
    protected val currentStepSubject: PublishSubject<Int> by inject(qualifier = named("CURRENT_STEP_SUBJECT"))
    protected val finishWorkoutSubject: PublishSubject<CurrentProgram> by inject(qualifier = named("FINISH_WORKOUT_SUBJECT"))
    protected val madeStepsSubject: PublishSubject<Int> by inject(qualifier = named("MADE_STEPS_SUBJECT"))
    protected val distanceSubject: PublishSubject<Double> by inject(qualifier = named("DISTANCE_SUBJECT"))
    protected val caloriesSubject: PublishSubject<Double> by inject(qualifier = named("CALORIES_SUBJECT"))
    /**
     * Its emitted value is ignored; any emission ends the workout on screen.
     */
    private val stopTackingSubject: PublishSubject<Boolean> by inject(qualifier = named("STOP_TRACKING_SUBJECT"))

    protected val resourceProvider: ResourceProvider by inject()
    protected val runSettings: IRunSettings by inject()
    protected val currentRunProgressUseCase: CurrentRunProgressUseCase by inject()
    private val completedDaysOfWeekUtil: CompletedDaysOfWeekUtil by inject()
    private val musicPreferencesRepository: IMusicPreferencesRepository by inject()

    /**
     * Every value below is set with postValue, so the setters may run on any thread and only the
     * latest value reaches an observer.
     */
    val timeCounterLiveData: MutableLiveData<String> = MutableLiveData()
    val distanceCounterLiveData: MutableLiveData<String> = MutableLiveData()
    val stepsCounterLiveData: MutableLiveData<String> = MutableLiveData()
    val caloriesCounterLiveData: MutableLiveData<String> = MutableLiveData()
    val counterUnitLiveData: MutableLiveData<String> = MutableLiveData()
    val pauseWorkoutLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val finishWorkoutLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val stopWorkoutLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val currentCounterLiveData: MutableLiveData<RunningActivityType> = MutableLiveData()
    val titleLiveData: MutableLiveData<CharSequence> = MutableLiveData()
    val daysOfWeekLiveData: MutableLiveData<List<DayOfWeek>> = MutableLiveData()
    val widgetState: MutableLiveData<List<RunningActivityWidgetData>> = MutableLiveData()
    val runOverviewDataLiveData: MutableLiveData<RunOverviewData> = MutableLiveData()
    val playMusicLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Cycled by changeCounterType in the order TIMER, ROUTE, HEART, CALORIES, then back to TIMER.
     */
    private var currentCounter: RunningActivityType = RunningActivityType.TIMER

    protected var time: Long = 0L
    protected var distance = 0.0
    protected var calories = 0.0
    protected var steps: Long = 0L
    /**
     * Starts false and is reset to false by startTracking.
     */
    protected var pause = false

    /**
     * Evaluated during construction. It reads resourceProvider, which works because that delegate
     * is declared above and is therefore already set up.
     */
    protected var counterUnit: String = resourceProvider.getString(R.string.minute_sec)

    protected fun isInitializedProgram(): Boolean = this::program.isInitialized

    /**
     * Advances the counter one step and pairs each type with its unit label. For example, ROUTE is
     * paired with miles and HEART with steps, so calling this while on ROUTE selects HEART and the
     * steps label. CALORIES, and any other type, returns to TIMER.
     */
    fun changeCounterType() {
        when (currentCounter) {
            RunningActivityType.TIMER -> {
                counterUnit = resourceProvider.getString(R.string.miles)
                currentCounter = RunningActivityType.ROUTE
            }
            RunningActivityType.ROUTE -> {
                counterUnit = resourceProvider.getString(R.string.steps)
                currentCounter = RunningActivityType.HEART
            }
            RunningActivityType.HEART -> {
                counterUnit = resourceProvider.getString(R.string.calories)
                currentCounter = RunningActivityType.CALORIES
            }
            else -> {
                counterUnit = resourceProvider.getString(R.string.minute_sec)
                currentCounter = RunningActivityType.TIMER
            }
        }

        // Both values are posted so the unit label and the selected counter change together.
        counterUnitLiveData.postValue(counterUnit)
        currentCounterLiveData.postValue(currentCounter)
    }

    abstract fun saveCompletedWorkout(program: CurrentProgram)

    /**
     * Only while TIMER is selected does this overwrite the unit label with the time-left text
     * followed by the formatted time. Under any other counter the call does nothing, and the unit
     * from changeCounterType stays.
     */
    fun updateAllTimeLeftLiveData(time: Long) {
        if (currentCounter == RunningActivityType.TIMER) {
            counterUnitLiveData.postValue(resourceProvider.getString(R.string.time_left)
                    + " " + convertMilliSecondToString(time))
        }
    }

    fun getTitle() {
        titleLiveData.postValue(getCurrentProgramName())
    }

    /**
     * Each call adds a new set of subscriptions through observeTrackingData.
     */
    fun setTracker(runningProgramTracker: IRunningProgramTracker) {
        this.runningProgramTracker = runningProgramTracker
        observeTrackingData()
    }

    fun setWidgetState(list: List<RunningActivityWidgetData>) {
        widgetState.postValue(list)
    }

    /**
     * Loads the days off the main thread and delivers them on it. An error is only logged, and
     * daysOfWeekLiveData keeps its previous value.
     */
    fun getDaysOfWeek() {
        subscriptions.add(completedDaysOfWeekUtil.getCompletedDaysOfWeekList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            Timber.d("getCompletedDaysOfWeekList(): $it")
                            daysOfWeekLiveData.postValue(it)
                        },
                        {
                            Timber.d("getCompletedDaysOfWeekList(): $it")
                        }
                ))
    }

    /**
     * Does nothing until program has been assigned, normally by the finish handler.
     */
    fun getRunOverviewData() {
        if (this::program.isInitialized) {
            runOverviewDataLiveData.postValue(createRunOverviewData(program))
        }
    }

    /**
     * Posts true only for CHECKED. Any other state posts nothing, so an observer keeps whatever
     * value it last had.
     */
    fun checkMusicState() {
        if (musicPreferencesRepository.getMusicState() == MeditationMusicState.CHECKED) {
            playMusicLiveData.postValue(true)
        }
    }

    /**
     * The heart field carries the made-steps count. The date is the time of this call, not the
     * run's start, and the program type comes from the current run settings rather than from the
     * program.
     */
    open fun createRunOverviewData(program: CurrentProgram): RunOverviewData {
        return RunOverviewData(
                points = program.coordinates,
                heart = program.madeSteps.toString(),
                calories = convertCaloriesString(program.calories),
                timer = convertSecondToString(program.durationSeconds.toLong()),
                route = convertDistanceString(program.distance),
                date = convertMillisToString(System.currentTimeMillis()),
                programId = program.id,
                programType = runSettings.getSelectedRun()
        )
    }

    /**
     * The tracker is initialised only after setupCurrentProgram calls back and only if program is
     * set by then. The data-class copy keeps the same coordinates list object, so the tracker and
     * program share that list.
     */
    open fun startTracking() {
        setupCurrentProgram {
            if (this::program.isInitialized) {
                runningProgramTracker.init(program.copy(coordinates = program.coordinates))
                pause = false
            }
        }
    }

    /**
     * The default runs the callback at once, synchronously. An override must invoke it once the
     * program is ready, or tracking never starts.
     */
    open fun setupCurrentProgram(onCompletedListener: () -> Unit) {
        onCompletedListener()
    }

    /**
     * Maps the selected run value to its title text; an unrecognised value gives an empty title.
     */
    private fun getCurrentProgramName(): CharSequence {
        when(runSettings.getSelectedRun()) {
            RunSelections.QUICKSTART.value -> return resourceProvider.getText(R.string.active_run_quickstart)

            RunSelections.MEDITATION_5MIN.value -> return resourceProvider.getText(R.string.active_run_5min)

            RunSelections.MEDITATION_15MIN.value -> return resourceProvider.getText(R.string.active_run_15min)

            RunSelections.MEDITATION_30MIN.value -> return resourceProvider.getText(R.string.active_run_30min)

            RunSelections.MEDITATION_45MIN.value -> return resourceProvider.getText(R.string.active_run_45min)

            RunSelections.MEDITATION_60MIN.value -> return resourceProvider.getText(R.string.active_run_60min)

            RunSelections.RUNNING_PROGRAM_5K.value -> return resourceProvider.getText(R.string.active_run_5k)

            RunSelections.RUNNING_PROGRAM_10K.value -> return resourceProvider.getText(R.string.active_run_10k)

            RunSelections.RUNNING_PROGRAM_13_1.value -> return resourceProvider.getText(R.string.active_run_13k)

            RunSelections.RUNNING_PROGRAM_MARATHON.value -> return resourceProvider.getText(R.string.active_run_26k)

            else -> return ""
        }
    }

    /**
     * Toggles between paused and running. For example, on the first call pause is false, so the
     * tracker is paused, pause becomes true and true is posted. The next call resumes through
     * startWorkout and posts false.
     */
    open fun pauseTracking() {
        if (pause) {
            runningProgramTracker.startWorkout()
        } else {
            runningProgramTracker.pauseWorkout()
        }

        pause = !pause

        pauseWorkoutLiveData.postValue(pause)
    }

    /**
     * Stops the tracker, deletes the stored in-progress run, then tells the screen the workout
     * stopped.
     */
    open fun stopTracking() {
        runningProgramTracker.stopWorkout()
        currentRunProgressUseCase.deleteCurrentRun()

        stopWorkoutLiveData.postValue(true)
    }

    /**
     * The base versions only log; step navigation exists only where a subclass overrides them.
     */
    open fun nextWorkoutStep() {
        Timber.d("nextWorkoutStep() base implementation")
    }

    open fun previousWorkoutStep() {
        Timber.d("previousWorkoutStep() base implementation")
    }

    /**
     * The finish chain runs on the io scheduler. flatMap saves the program, stops the tracker and
     * deletes the stored run before anything reaches the main thread. An error ends that
     * subscription, so later finish events go unhandled.
     */
    open fun observeTrackingData() {
        subscriptions.add(finishWorkoutSubject
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    saveCompletedWorkout(it)
                    runningProgramTracker.stopWorkout()
                    currentRunProgressUseCase.deleteCurrentRun()

                    Observable.just(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Copies the coordinates into a new list, so later changes to the
                            // emitted program's list do not alter the stored program.
                            program = it.copy(coordinates = it.coordinates.toMutableList())
                            finishWorkoutLiveData.postValue(true)
                        },
                        {
                            Timber.e("Error occurred while trying to get finish state! Exception: $it")
                        }
                ))

        // Values that arrive while paused are dropped, not buffered. After a resume the counter
        // shows the next emitted value.
        subscriptions.add(madeStepsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (!pause) {
                                stepsCounterLiveData.postValue("$it")
                            }
                        },
                        {
                            Timber.e("Error occurred while trying to get madeSteps! Exception: $it")
                        }
                ))

        subscriptions.add(caloriesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (!pause) {
                                caloriesCounterLiveData.postValue(convertCaloriesString(it))
                            }
                        },
                        {
                            Timber.e("Error occurred while trying to get calories! Exception: $it")
                        }
                ))

        subscriptions.add(distanceSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (!pause) {
                                distanceCounterLiveData.postValue(convertDistanceString(it))
                            }
                        },
                        {
                            Timber.e("Error occurred while trying to get distance! Exception: $it")
                        }
                ))

        // Ends the workout the same way as stopTracking, except that it does not call the
        // tracker's stopWorkout.
        subscriptions.add(stopTackingSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            currentRunProgressUseCase.deleteCurrentRun()
                            stopWorkoutLiveData.postValue(true)
                        },
                        {
                            Timber.e("Error occurred while trying to get stop tracking state! Exception: $it")
                        }
                ))
    }
}
