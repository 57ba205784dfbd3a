/*
 * Prepares the app behind the splash screen: it checks four Room program tables, fills each empty
 * one from its JSON asset parsed with Gson, and then finishes setup. Finishing means reading the
 * stored user through the login use case, pushing a login state into a Koin-shared
 * BehaviorSubject, and posting true to a LiveData the screen observes. Table checks and inserts
 * run inside doAsync, and the result is handed back through uiThread. When no table needed
 * filling, finishing waits on a two-second timer. Every Rx subscription is added to the inherited
 * subscriptions container.
 */
package com.cytelix.runspace.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.database.runningprogram.json.Program
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgramSteps
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram10KRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram13KRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram25KRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram26KRepositoryRoom
import com.cytelix.runspace.database.util.FileUtil
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.domain.entities.UserData
import com.cytelix.runspace.login.domain.usecase.ILoginUseCase
import com.cytelix.runspace.login.domain.usecase.LoginUseCase
import com.cytelix.runspace.util.doAsync
import com.cytelix.runspace.util.uiThread

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import timber.log.Timber

class SplashViewModel : BaseViewModel(), KoinComponent {

    /**
     * Only ever receives true, and only after a login state has been pushed, so an observer can
     * read the subject as soon as it sees this value; postValue is used because the Rx callbacks
     * may run off the main thread.
     */
    private val setupProcessMutableLiveData = MutableLiveData<Boolean>()
    val setupProcessLiveData: LiveData<Boolean> = setupProcessMutableLiveData

    /**
     * The named qualifier ties this to the single subject that other Koin consumers resolve; being
     * a BehaviorSubject, it replays the latest state to anyone subscribing after setup.
     */
    private val loginStateSubject: BehaviorSubject<LoginState> by inject(named("LOGIN_STATE"))

    private val runningProgram10KRepositoryRoom: RunningProgram10KRepositoryRoom by inject()
    private val runningProgram13KRepositoryRoom: RunningProgram13KRepositoryRoom by inject()
    private val runningProgram25KRepositoryRoom: RunningProgram25KRepositoryRoom by inject()
    private val runningProgram26KRepositoryRoom: RunningProgram26KRepositoryRoom by inject()
    private val fileUtil: FileUtil by inject()
    /**
     * Built directly rather than injected, so it is not replaced through Koin.
     */
    private val loginUseCase: ILoginUseCase = LoginUseCase()

    // Seeds any empty program table from the bundled JSON assets before finishing setup.
    fun runSetupProcess() {
        doAsync {
            // All four checks run one after another on the doAsync background thread, before any
            // insert, so each flag reflects the state before seeding began.
            val checkIfTableIsEmpty10k = runningProgram10KRepositoryRoom.isProgramTableEmpty()
            val checkIfTableIsEmpty13k = runningProgram13KRepositoryRoom.isProgramTableEmpty()
            val checkIfTableIsEmpty25k = runningProgram25KRepositoryRoom.isProgramTableEmpty()
            val checkIfTableIsEmpty26k = runningProgram26KRepositoryRoom.isProgramTableEmpty()

            // Only the tables found empty are seeded; for example, if just the 25k table is empty,
            // only program25k.json is read and inserted, and the other three tables are left
            // untouched.
            if (checkIfTableIsEmpty10k || checkIfTableIsEmpty13k || checkIfTableIsEmpty25k || checkIfTableIsEmpty26k) {
                if (checkIfTableIsEmpty10k) {
                    val programs10k = create10kProgramsList(getPrograms("program10k.json"))
                    runningProgram10KRepositoryRoom.insertAllProgram(programs10k)
                }

                if (checkIfTableIsEmpty13k) {
                    val programs13k = create13kProgramsList(getPrograms("program13k.json"))
                    runningProgram13KRepositoryRoom.insertAllProgram(programs13k)
                }

                if (checkIfTableIsEmpty25k) {
                    val programs25k = create25kProgramsList(getPrograms("program25k.json"))
                    runningProgram25KRepositoryRoom.insertAllProgram(programs25k)
                }

                if (checkIfTableIsEmpty26k) {
                    val programs26k = create26kProgramsList(getPrograms("program26k.json"))
                    runningProgram26KRepositoryRoom.insertAllProgram(programs26k)
                }

                // This branch finishes as soon as seeding ends, without the two-second timer used
                // when nothing was seeded.
                uiThread {
                    emitSetupFinished()
                }
            } else {
                uiThread {
                    startApplicationWithDelay()
                }
            }
        }
    }

    private fun startApplicationWithDelay() {
        // Observable.timer emits once after two seconds, by default on RxJava's computation
        // scheduler, so emitSetupFinished and its callbacks start off the main thread.
        subscriptions.add(Observable.timer(2, TimeUnit.SECONDS)
            .subscribe({
                emitSetupFinished()
            }, { e ->
                Timber.e("Error occurred while trying to emit finish setup state! Exception:$e")
            }))
    }


    private fun getPrograms(fileName: String): String {
        // Returns the asset text unchanged; the create methods treat an empty result as no
        // programs.
        return fileUtil.getJsonFromAssets(fileName)
    }

    /**
     * Flattens the weeks of the parsed program into one row per day, numbering weeks and days from
     * 1 by position, so the second entry of the first week becomes week 1, day 2. If programsJson
     * is empty, the empty list is still passed to insertAllProgram.
     */
    private fun create10kProgramsList(programsJson: String): List<RunningProgram10k> {
        val programs = mutableListOf<RunningProgram10k>()

        if (programsJson.isNotEmpty()) {
            // A fresh Gson instance parses the whole asset into Program, whose weeks field is
            // walked as a list of day lists.
            val program = Gson().fromJson(programsJson, Program::class.java)

            for ((weekIndex, weekList) in program.weeks.withIndex()) {
                for ((dayIndex, day) in weekList.withIndex()) {
                    programs.add(
                        RunningProgram10k(
                            weekIndex + 1,
                            dayIndex + 1,
                            day.completed,
                            day.complitionDate,
                            day.duration,
                            day.description,
                            day.steps.map { step ->
                                RunningProgramSteps(step.type, step.duration)
                            },
                            0,
                            day.stats.calories,
                            day.stats.distance,
                            day.shareText,
                            emptyList()
                        )
                    )
                }
            }
        }

        return programs
    }

    /**
     * Same mapping as create10kProgramsList, differing only in the entity type produced; a change
     * to the row layout has to be repeated in all four create methods.
     */
    private fun create13kProgramsList(programsJson: String): List<RunningProgram13k> {
        val programs = mutableListOf<RunningProgram13k>()

        if (programsJson.isNotEmpty()) {
            val program = Gson().fromJson(programsJson, Program::class.java)

            for ((weekIndex, weekList) in program.weeks.withIndex()) {
                for ((dayIndex, day) in weekList.withIndex()) {
                    programs.add(
                        RunningProgram13k(
                            weekIndex + 1,
                            dayIndex + 1,
                            day.completed,
                            day.complitionDate,
                            day.duration,
                            day.description,
                            day.steps.map { step ->
                                RunningProgramSteps(step.type, step.duration)
                            },
                            0,
                            day.stats.calories,
                            day.stats.distance,
                            day.shareText,
                            emptyList()
                        )
                    )
                }
            }
        }

        return programs
    }

    /**
     * Same week-and-day flattening as the other create methods, producing RunningProgram25k rows.
     */
    private fun create25kProgramsList(programsJson: String): List<RunningProgram25k> {
        val programs = mutableListOf<RunningProgram25k>()

        if (programsJson.isNotEmpty()) {
            val program = Gson().fromJson(programsJson, Program::class.java)

            for ((weekIndex, weekList) in program.weeks.withIndex()) {
                for ((dayIndex, day) in weekList.withIndex()) {
                    programs.add(
                        RunningProgram25k(
                            weekIndex + 1,
                            dayIndex + 1,
                            day.completed,
                            day.complitionDate,
                            day.duration,
                            day.description,
                            day.steps.map { step ->
                                RunningProgramSteps(step.type, step.duration)
                            },
                            0,
                            day.stats.calories,
                            day.stats.distance,
                            day.shareText,
                            emptyList()
                        )
                    )
                }
            }
        }

        return programs
    }

    /**
     * Same week-and-day flattening as the other create methods, producing RunningProgram26k rows.
     */
    private fun create26kProgramsList(programsJson: String): List<RunningProgram26k> {
        val programs = mutableListOf<RunningProgram26k>()

        if (programsJson.isNotEmpty()) {
            val program = Gson().fromJson(programsJson, Program::class.java)

            for ((weekIndex, weekList) in program.weeks.withIndex()) {
                for ((dayIndex, day) in weekList.withIndex()) {
                    programs.add(
                        RunningProgram26k(
                            weekIndex + 1,
                            dayIndex + 1,
                            day.completed,
                            day.complitionDate,
                            day.duration,
                            day.description,
                            day.steps.map { step ->
                                RunningProgramSteps(step.type, step.duration)
                            },
                            0,
                            day.stats.calories,
                            day.stats.distance,
                            day.shareText,
                            emptyList()
                        )
                    )
                }
            }
        }

        return programs
    }

    /**
     * The final step of both branches: the user lookup decides the login state, and either
     * callback then posts true.
     */
    private fun emitSetupFinished(){
        subscriptions.add(loginUseCase.getUser().subscribe(::onGetUserSuccess, ::onGetUserError))
    }

    private fun onGetUserSuccess(userData: UserData?) {
        // A stored user supplies its own loginType; a null result is treated as no login.
        if (userData != null) {
            Timber.d("Current Login State: ${userData.loginType}")
            loginStateSubject.onNext(userData.loginType)
        }
        if (userData == null) {
            Timber.d("Current Login State: NONE")
            loginStateSubject.onNext(LoginState.NONE)
        }
        // Runs after either branch, so the LiveData becomes true whether or not a user exists, and
        // always after the subject has been updated.
        setupProcessMutableLiveData.postValue(true)
    }

    /**
     * A failed lookup is logged and then handled exactly like a missing user, so setup still
     * finishes and the subject receives LoginState.NONE.
     */
    private fun onGetUserError(throwable: Throwable) {
        Timber.e(throwable)
        Timber.d("Current Login State: NONE")
        loginStateSubject.onNext(LoginState.NONE)
        setupProcessMutableLiveData.postValue(true)
    }
}
