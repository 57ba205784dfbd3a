/*
 * Drives the quickstart version of run tracking on top of the base tracking view model.
 * setupCurrentProgram takes a fresh program from the use case and, when a stored run is returned,
 * copies that run's progress onto it before signalling completion. Elapsed time is shown from a
 * countdown subject only once program is set. Finished programs are saved through the use case and
 * turned into overview data.
 */
package com.cytelix.runspace.runtracking.quickstart.presentation

import com.cytelix.runspace.core.presentation.util.convertMillisToString
import com.cytelix.runspace.history.runoverview.domain.entities.RunOverviewData
import com.cytelix.runspace.runtracking.base.BaseRunTrackingViewModel
import com.cytelix.runspace.runtracking.quickstart.domain.usecase.IQuickstartUseCase
import com.cytelix.runspace.runtracking.quickstart.domain.usecase.QuickstartUseCase
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.stepcounter.getCalories
import com.cytelix.runspace.runtracking.stepcounter.getDistance
import com.cytelix.runspace.runtracking.util.convertCaloriesString
import com.cytelix.runspace.runtracking.util.convertDistanceString
import com.cytelix.runspace.runtracking.util.convertMilliSecondToString
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class QuickstartRunTrackingViewModel : BaseRunTrackingViewModel() {

    private val quickstartUseCase: IQuickstartUseCase = QuickstartUseCase()

    override fun stopTracking() {
        runningProgramTracker.finishWorkout()
    }

    override fun observeTrackingData() {
        subscriptions.add(currentStepLeftTimeSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currentStepLeftTime ->
                if (isInitializedProgram()) {
                    val programDurationMillis = TimeUnit.SECONDS.toMillis(program.durationSeconds.toLong())
                    // Turns the countdown into a count-up. For example, a 28,800 s program is
                    // 28,800,000 ms, and with 28,700,000 ms left the display shows 100,000 ms
                    // elapsed.
                    val workoutTimeMillis = programDurationMillis - currentStepLeftTime
                    timeCounterLiveData.postValue(convertMilliSecondToString(workoutTimeMillis))
                }
            }, {
                Timber.e("Error occurred while trying to get currentStepLeftTime! Exception:$it")
            }))
        super.observeTrackingData()
    }

    override fun setupCurrentProgram(onCompletedListener: () -> Unit) {
        subscriptions.add(currentRunProgressUseCase.getCurrentRun()
            .subscribe({
                // The fresh program supplies the plan, and the restored run only overwrites
                // progress fields.
                program = quickstartUseCase.getProgram()
                program.apply {
                    madeSteps = it.madeSteps
                    // Distance and calories are recomputed from the step count rather than copied
                    // from the stored run.
                    distance = getDistance(it.madeSteps)
                    calories = getCalories(it.madeSteps)
                    // toMutableList makes a new list, so points appended during tracking do not
                    // change the stored run's list.
                    coordinates = it.coordinates.toMutableList()
                    currentStep = it.currentStep
                    currentStepElapsedTimeMillis = it.currentStepElapsedTimeMillis
                    allLeftTimeMillis = it.allLeftTimeMillis.toLong()
                }
                onCompletedListener()
            }, {
                // On error the run starts from the program's defaults, and the listener is still
                // called so setup never stalls.
                program = quickstartUseCase.getProgram()
                onCompletedListener()
            }))
    }

    override fun saveCompletedWorkout(program: CurrentProgram) {
        quickstartUseCase.saveRun(program)
    }

    /**
     * The duration shown comes from currentStepElapsedTimeMillis, and the date is the moment this
     * method runs.
     */
    override fun createRunOverviewData(program: CurrentProgram): RunOverviewData {
        return RunOverviewData(
            program.coordinates,
            program.madeSteps.toString(),
            convertCaloriesString(program.calories),
            convertMilliSecondToString(program.currentStepElapsedTimeMillis.toLong()),
            convertDistanceString(program.distance),
            convertMillisToString(System.currentTimeMillis()),
            program.id,
            runSettings.getSelectedRun()
        )
    }
}
