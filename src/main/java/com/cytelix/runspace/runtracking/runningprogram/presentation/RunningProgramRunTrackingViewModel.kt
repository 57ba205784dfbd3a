/*
 * Drives the tracking screen for a structured running program. It picks a program-specific use
 * case, loads the program, and restores progress from a saved in-progress run if one exists. It
 * then starts tracking and turns the base class's timer streams into LiveData for the UI.
 * startProgram must run first, because it assigns runTrackingUseCase before getProgram uses it.
 * The overall time-left stream feeds both the remaining-time text and three phase percentages:
 * warm-up, interval steps and cool-down.
 */
package com.cytelix.runspace.runtracking.runningprogram.presentation

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.database.runningprogram.room.entities.CurrentRun
import com.cytelix.runspace.run.runningprogram.domain.entities.SelectedProgram
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.runtracking.base.BaseRunTrackingViewModel
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.IRunTrackingUseCase
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.RunningTrackingProgram10KUseCase
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.RunningTrackingProgram13KUseCase
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.RunningTrackingProgram26KUseCase
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.RunningTrackingProgram5KUseCase
import com.cytelix.runspace.runtracking.stepcounter.getCalories
import com.cytelix.runspace.runtracking.stepcounter.getDistance
import com.cytelix.runspace.runtracking.util.convertMilliSecondToString
import com.cytelix.runspace.runtracking.util.runtrackingprogressbar.RunTrackingProgressItem
import com.cytelix.runspace.runtracking.util.runtrackingprogressbar.createProgressItems
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class RunningProgramRunTrackingViewModel : BaseRunTrackingViewModel() {

    /**
     * Assigned only in setupUseCase. If the run type matches none of its four branches, this stays
     * unset and getProgram throws UninitializedPropertyAccessException.
     */
    private lateinit var runTrackingUseCase: IRunTrackingUseCase

    /**
     * Segments for the program's progress bar, built by getProgressItems once the program is
     * loaded.
     */
    val progressListLiveData: MutableLiveData<List<RunTrackingProgressItem>> = MutableLiveData()
    val warmUpProgressLiveData: MutableLiveData<Int> = MutableLiveData()
    val stepsProgressLiveData: MutableLiveData<Int> = MutableLiveData()
    val coolDownProgressLiveData: MutableLiveData<Int> = MutableLiveData()
    val intervalTypeLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * A paused workout is resumed, and the UI told so, before the tracker moves to another step.
     */
    override fun nextWorkoutStep() {
        if (pause) {
            pause = false
            pauseWorkoutLiveData.postValue(false)
        }
        runningProgramTracker.nextWorkoutStep()
    }

    override fun previousWorkoutStep() {
        if (pause) {
            pause = false
            pauseWorkoutLiveData.postValue(false)
        }
        runningProgramTracker.previousWorkoutStep()
    }

    fun startProgram(selectedProgram: SelectedProgram, progressbarMaxWidth: Int) {
        // A saved current run takes priority, and its type and id are used. If that lookup errors,
        // the selected program is loaded fresh, with no restored progress.
        currentRunProgressUseCase.getCurrentRun()
            .subscribe(
                { run ->
                    setupUseCase(run.currentRunType)

                    getProgram(run.id, progressbarMaxWidth, run)
                },
                { e ->
                    setupUseCase(selectedProgram.runningProgramType)

                    getProgram(selectedProgram.currentProgramId, progressbarMaxWidth)
                }
            )
            .let { subscriptions.add(it) }
    }

    /**
     * currentRun is null for a fresh start, so the program is used exactly as loaded. take(1)
     * means later emissions from the use case are ignored.
     */
    private fun getProgram(id: Int, progressbarMaxWidth: Int, currentRun: CurrentRun? = null) {
        runTrackingUseCase.getProgram(id)
            .take(1)
            .map { it ->
                currentRun?.let { currentRun ->
                    it.madeSteps = currentRun.madeSteps
                    // Distance and calories are recomputed from the saved step count rather than
                    // copied.
                    it.distance = getDistance(currentRun.madeSteps)
                    it.calories = getCalories(currentRun.madeSteps)
                    it.coordinates = currentRun.coordinates.toMutableList()
                    it.currentStep = currentRun.currentStep
                    it.currentStepElapsedTimeMillis = currentRun.currentStepElapsedTimeMillis
                    it.allLeftTimeMillis = currentRun.allLeftTimeMillis.toLong()
                }
                it
            }
            .subscribe(
                { program ->
                    this.program = program

                    startTracking()

                    getProgressItems(progressbarMaxWidth)
                },
                { e ->
                    Timber.e("Error occurred while trying to get program with id: $id! Exception: $e")
                }
            )
            .let { subscriptions.add(it) }
    }

    override fun observeTrackingData() {
        // Only the current step's remaining time is shown as text. The overall remaining time is
        // handled below.
        currentStepLeftTimeSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    timeCounterLiveData.postValue(convertMilliSecondToString(it))
                },
                { e ->
                    Timber.e("Error occurred while trying to get currentStepLeftTime! Exception: $e")
                }
            )
            .let { subscriptions.add(it) }

        allLeftTimeSubject
            .subscribe(
                { time ->
                    updateAllTimeLeftLiveData(time)
                    // The same overall remaining time also drives the three phase percentages.
                    calculateProgresses(time)
                },
                { e ->
                    Timber.e("Error occurred while trying to get allLeftTime! Exception: $e")
                }
            )
            .let { subscriptions.add(it) }

        currentStepSubject
            .subscribe(
                {
                    // Step indexes can arrive before the program is loaded. The guard skips them,
                    // since the index is used directly on program.steps.
                    if (isInitializedProgram()) {
                        intervalTypeLiveData.postValue(program.steps[it].type)
                    }
                },
                { e ->
                    Timber.e("Error occurred while trying to get currentStep! Exception: $e")
                }
            )
            .let { subscriptions.add(it) }

        // The base class's streams are subscribed after this class's own streams.
        super.observeTrackingData()
    }

    override fun saveCompletedWorkout(program: CurrentProgram) {

        runTrackingUseCase.setCompleted(program)
    }

    /**
     * Example: duration 600 s, warm-up 60 s, cool-down 60 s, so the interval phase lasts 480000
     * ms. With 300000 ms left, 300000 ms have elapsed. That is below 540000 but at least 60000, so
     * the interval branch applies: warm-up 100, steps (480000 − 300000 + 60000) × 100 / 480000 =
     * 50, cool-down 0.
     */
    private fun calculateProgresses(leftTimeMillis: Long) {
        if (isInitializedProgram()) {
            val durationMillis = TimeUnit.SECONDS.toMillis(program.durationSeconds.toLong())
            val warmUpMillis = TimeUnit.SECONDS.toMillis(program.warmUpDurationSeconds.toLong())
            val coolDownMillis = TimeUnit.SECONDS.toMillis(program.coolDownDurationSeconds.toLong())
            val allElapsed = TimeUnit.SECONDS.toMillis(program.durationSeconds.toLong()) - leftTimeMillis

            // Converts milliseconds to milliseconds, so this equals the interval-phase length.
            val stepsMillis =
                TimeUnit.MILLISECONDS.convert(
                    durationMillis - warmUpMillis - coolDownMillis,
                    TimeUnit.MILLISECONDS
                )

            var warmUpProgress = 0
            var stepsProgress = 0
            var coolDownProgress: Int

            // Elapsed time has reached the start of cool-down.
            if (allElapsed >= (durationMillis - coolDownMillis)) {
                warmUpProgress = 100

                if (coolDownMillis != 0L) {
                    stepsProgress = 100
                    // Here leftTimeMillis is the cool-down time still to go. With 30000 of 60000
                    // ms left, this gives 50.
                    coolDownProgress = (((coolDownMillis - leftTimeMillis) * 100).div(coolDownMillis)).toInt()
                } else {
                    warmUpProgress = 0
                    coolDownProgress = 0
                }

            } else if (allElapsed >= warmUpMillis) {
                warmUpProgress = 100

                if (stepsMillis != 0L) {
                    // Subtracting the cool-down from the time left gives the interval time still
                    // to go.
                    stepsProgress =
                        ((((stepsMillis - leftTimeMillis + coolDownMillis) * 100).div(stepsMillis)).toInt())
                } else {
                    warmUpProgress = 0
                }

                coolDownProgress = 0

            } else {
                // Still in warm-up. A zero-length warm-up is checked to avoid dividing by zero.
                if (warmUpMillis != 0L) {
                    warmUpProgress = ((allElapsed * 100).div(warmUpMillis)).toInt()
                } else {
                    warmUpProgress = 0
                }
                coolDownProgress = 0
            }
            // All three values are posted on every tick, so each bar always gets an update.
            warmUpProgressLiveData.postValue(warmUpProgress)
            stepsProgressLiveData.postValue(stepsProgress)
            coolDownProgressLiveData.postValue(coolDownProgress)
        }

    }

    /**
     * Maps the stored run type to its program use case. An unmatched type leaves
     * runTrackingUseCase as it was.
     */
    private fun setupUseCase(type: Int) {
        when (type) {
            RunSelections.RUNNING_PROGRAM_5K.value -> {
                runTrackingUseCase = RunningTrackingProgram5KUseCase()
            }
            RunSelections.RUNNING_PROGRAM_10K.value -> {
                runTrackingUseCase = RunningTrackingProgram10KUseCase()
            }
            RunSelections.RUNNING_PROGRAM_13_1.value -> {
                runTrackingUseCase = RunningTrackingProgram13KUseCase()
            }
            RunSelections.RUNNING_PROGRAM_MARATHON.value -> {
                runTrackingUseCase = RunningTrackingProgram26KUseCase()
            }
        }
    }

    private fun getProgressItems(progressbarMaxWidth: Int) {
        if (isInitializedProgram()) {
            // createProgressItems receives the bar's maximum width together with the loaded
            // program.
            progressListLiveData.postValue(createProgressItems(progressbarMaxWidth, program))
        }
    }
}
