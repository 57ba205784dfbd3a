/*
 * Drives the meditation tracking screen on top of the base run-tracking view model, whose pause
 * flag, program, subscriptions and time subject it shares. setupCurrentProgram builds the program
 * from the meditation template and overlays any stored run progress. observeTrackingData turns
 * each remaining-time tick into a formatted time and a percentage on the main thread. The skip
 * controls resume a paused session before moving the tracker. A finished program is saved through
 * MeditationUseCase.
 */
package com.cytelix.runspace.runtracking.meditation.presentation

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.runtracking.meditation.domain.usecase.MeditationUseCase
import com.cytelix.runspace.runtracking.base.BaseRunTrackingViewModel
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.stepcounter.getCalories
import com.cytelix.runspace.runtracking.stepcounter.getDistance
import com.cytelix.runspace.runtracking.util.convertMilliSecondToString
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MeditationRunTrackingViewModel : BaseRunTrackingViewModel() {

    private val meditationRunUseCase: MeditationUseCase = MeditationUseCase()

    /**
     * Receives the elapsed percentage that calculateProgresses computes on each tick.
     */
    val progressLiveData: MutableLiveData<Int> = MutableLiveData()

    override fun nextWorkoutStep() {
        // Skipping while paused resumes first, and posting false lets the UI leave its paused
        // state.
        if (pause) {
            pause = false
            pauseWorkoutLiveData.postValue(false)
        }

        runningProgramTracker.skipTimeForward()
    }

    override fun previousWorkoutStep() {
        if (pause) {
            pause = false
            pauseWorkoutLiveData.postValue(false)
        }

        runningProgramTracker.skipTimeBackward()
    }

    override fun observeTrackingData() {
        val disposable = currentStepLeftTimeSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                timeCounterLiveData.postValue(convertMilliSecondToString(it))
                // Each tick feeds both the time label and the progress value.
                calculateProgresses(it)
            }, {
                Timber.e("Error occurred while trying to get current step! Exception: $it")
            })
        subscriptions.add(disposable)
        // Registers this class's time subscription before the base class adds its own observers.
        super.observeTrackingData()
    }

    override fun setupCurrentProgram(onCompletedListener: () -> Unit) {
        subscriptions.add(
            currentRunProgressUseCase.getCurrentRun().subscribe({
                // A fresh template program is overwritten with the stored progress; distance and
                // calories are recomputed from madeSteps rather than copied.
                program = meditationRunUseCase.getProgram()
                program.madeSteps = it.madeSteps
                program.distance = getDistance(it.madeSteps)
                program.calories = getCalories(it.madeSteps)
                program.coordinates = it.coordinates.toMutableList()
                program.currentStep = it.currentStep
                program.currentStepElapsedTimeMillis = it.currentStepElapsedTimeMillis
                program.allLeftTimeMillis = it.allLeftTimeMillis.toLong()
                onCompletedListener()
            }, {
                // If no current run can be loaded, the plain template is used, and the listener
                // still fires so setup always completes.
                program = meditationRunUseCase.getProgram()
                onCompletedListener()
            })
        )
    }

    override fun saveCompletedWorkout(program: CurrentProgram) {
        meditationRunUseCase.saveRun(program)
    }

    // Posts the elapsed share of the program duration as a percentage.
    private fun calculateProgresses(leftTimeMillis: Long) {
        if (isInitializedProgram()) {
            val durationMills = TimeUnit.SECONDS.toMillis(program.durationSeconds.toLong())
            // Integer math floors the result, so a 300 s program (300000 ms) with 120000 ms left
            // gives (180000 × 100) / 300000 = 60.
            val progress = ((durationMills - leftTimeMillis) * 100 / durationMills).toInt()
            progressLiveData.postValue(progress)
        }
    }

}
