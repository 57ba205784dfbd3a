/*
 * Drives the lock screen for a running program. It loads the program through a use case chosen by
 * program type, posts the program's progress bar items, and turns three timer streams into
 * formatted time text, the current interval type and per-phase progress percentages.
 * getProgressbarItems has to run first, because the step and progress handlers read the program it
 * stores. All subscriptions are added to subscriptions and observed on the main thread.
 */
package com.cytelix.runspace.lock.runningprogram

import com.cytelix.runspace.R
import com.cytelix.runspace.lock.base.BaseLockViewModel
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.RunTracking26KLocalUseCase
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.RunningTrackingProgram10KUseCase
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.RunningTrackingProgram13KUseCase
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.RunningTrackingProgram5KUseCase
import com.cytelix.runspace.runtracking.util.convertMilliSecondToString
import com.cytelix.runspace.runtracking.util.runtrackingprogressbar.createProgressItems
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RunningProgramLockViewModel : BaseLockViewModel() {

    /**
     * Assigned only in the getProgram callback and read by the step handler and
     * calculateProgresses.
     */
    private lateinit var program: CurrentProgram

    override fun observeData() {
        super.observeData()

        subscriptions.add(
            currentStepLeftTimeSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    timeCounterLiveData.postValue(convertMilliSecondToString(it))
                }, { Timber.e("Error occurred while trying to get currentStepLeftTime! Exception: $it") })
        )

        subscriptions.add(
            allLeftTimeSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
                counterUnitLiveData.postValue(
                    resourceProvider.getString(R.string.time_left) + " " + convertMilliSecondToString(it)
                )
                // Progress bars are recomputed from the same remaining-total value that feeds the
                // label, so they stay in step with it.
                calculateProgresses(it)
            }, { Timber.e("Error occurred while trying to get allLeftTime! Exception: $it") })
        )

        subscriptions.add(
            currentStepSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Uses the emitted value as an index into program.steps, so the program must
                // already be loaded and the index must be in range.
                intervalTypeLiveData.postValue(program.steps[it].type)
            }, { Timber.e("Error occurred while trying to get current step! Exception: $it") })
        )
    }

    /**
     * Elapsed time is full duration minus time left, and it picks one active phase: earlier bars
     * show 100 and later ones 0. Example: 600 s total, 120 s warm-up, 60 s cool-down and 300000 ms
     * left give 300000 ms elapsed, so running progress is (420000 - 300000 + 60000) * 100 / 420000
     * = 42.
     */
    private fun calculateProgresses(leftTimeMillis: Long) {
        if (::program.isInitialized) {
            var warmUpProgress = 100
            var runningProgress = 0
            var coolDownProgress = 0

            val fullTimeMillis = TimeUnit.SECONDS.toMillis(program.durationSeconds.toLong())
            val warmUpDurationMillis = TimeUnit.SECONDS.toMillis(program.warmUpDurationSeconds.toLong())
            val coolDownDurationMillis = TimeUnit.SECONDS.toMillis(program.coolDownDurationSeconds.toLong())

            val elapsedTimeMillis = TimeUnit.SECONDS.toMillis(program.durationSeconds.toLong()) - leftTimeMillis
            val runningDurationMillis = fullTimeMillis - warmUpDurationMillis - coolDownDurationMillis

            if (elapsedTimeMillis >= fullTimeMillis - coolDownDurationMillis) {

                // In cool-down the time left is the cool-down time still to go, so 30000 ms left
                // of 60000 gives 50.
                coolDownProgress = calculateProgress(coolDownDurationMillis - leftTimeMillis, coolDownDurationMillis)
                warmUpProgress = 100
                runningProgress = 100

            } else if (elapsedTimeMillis >= warmUpDurationMillis) {

                runningProgress = calculateProgress(runningDurationMillis - leftTimeMillis + coolDownDurationMillis, runningDurationMillis)
                warmUpProgress = 100

            } else {

                // Example: 540000 ms left of 600 s gives 60000 ms elapsed of a 120000 ms warm-up,
                // which is 50.
                warmUpProgress = calculateProgress(elapsedTimeMillis, warmUpDurationMillis)

            }

            warmUpProgressLiveData.postValue(warmUpProgress)
            stepsProgressLiveData.postValue(runningProgress)
            coolDownProgressLiveData.postValue(coolDownProgress)
        }
    }

    /**
     * Multiplies before dividing so the Long result is a whole percentage, truncated, e.g. 42.86
     * becomes 42.
     */
    private fun calculateProgress(currentMillis: Long, maxMillis: Long) = (currentMillis * 100 / maxMillis).toInt()

    fun getProgressbarItems(runningProgramType: Int, currentProgramId: Int, progressbarMaxWidth: Int) {

        // Has to come first, because getProgram is called on the use case chosen here.
        setupUseCase(runningProgramType)
        subscriptions.add(
            runTrackingUseCase.getProgram(currentProgramId).subscribe({
                program = it
                getProgressItems(progressbarMaxWidth)
            }, {
                Timber.e("Error occurred while trying to get program with id: $currentProgramId! Exception:$it")
            })
        )

    }

    private fun setupUseCase(type: Int) {

        // A type that matches none of the four programs leaves runTrackingUseCase unchanged.
        when (type) {
            RunSelections.RUNNING_PROGRAM_5K.value -> runTrackingUseCase = RunningTrackingProgram5KUseCase()

            RunSelections.RUNNING_PROGRAM_10K.value -> runTrackingUseCase = RunningTrackingProgram10KUseCase()

            RunSelections.RUNNING_PROGRAM_13_1.value -> runTrackingUseCase = RunningTrackingProgram13KUseCase()

            RunSelections.RUNNING_PROGRAM_MARATHON.value -> runTrackingUseCase = RunTracking26KLocalUseCase()

        }

    }

    private fun getProgressItems(progressbarMaxWidth: Int) {
        progressListLiveData.postValue(createProgressItems(progressbarMaxWidth, program))
    }
}
