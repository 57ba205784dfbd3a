/*
 * Holds the main screen's state for music, login and the rating prompt shown after a finished
 * program, and exposes each piece through LiveData for the views to observe. Music category and
 * switch state are read from and written to an injected preferences repository, while playback
 * changes such as PLAY or PAUSE are only posted and never stored. Login state comes from a shared
 * BehaviorSubject injected by name, and Google sign-in results become a true or false flag. Every
 * Rx subscription is added to the inherited subscriptions container.
 */
package com.cytelix.runspace.core.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.history.runoverview.domain.entities.RunOverviewData
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.domain.usecase.LoginUseCase
import com.cytelix.runspace.music.domain.IMusicPreferencesRepository
import com.cytelix.runspace.music.domain.MusicCategory
import com.cytelix.runspace.music.meditationmusic.domain.MeditationMusicState
import com.cytelix.runspace.rater.RateWorkoutTracker
import com.cytelix.runspace.run.runningprogram.domain.usecase.IRunningProgramUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram10KUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram13KUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram26KUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram5KUseCase
import com.cytelix.runspace.run.runselection.RunSelections
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class MainViewModel:BaseViewModel(),KoinComponent{


    private val musicCategoryLiveData = MutableLiveData<MusicCategory>()
    val musicCategory: LiveData<MusicCategory> = musicCategoryLiveData

    private val musicStateLiveData = MutableLiveData<MeditationMusicState>()
    val musicState : LiveData<MeditationMusicState> = musicStateLiveData

    val loginStateLiveData = MutableLiveData<LoginState>()
    val loginStateChangedLiveData = MutableLiveData<Uri>()
    /**
     * Because this is a BehaviorSubject, any new subscriber first receives the latest state, if
     * one has been emitted, and then the states that follow.
     */
    private val loginStateSubject : BehaviorSubject<LoginState> by inject(named("LOGIN_STATE"))
    private val musicPreferencesRepository : IMusicPreferencesRepository by inject()

    var isMusicEnabledLiveData = MutableLiveData<Boolean>()

    init{
        // This runs on every login state emission for as long as the view model lives. It ignores
        // the emitted value and posts the current Firebase user's photo Uri, which is null when no
        // one is signed in or the user has no photo.
        subscriptions.add(loginStateSubject.subscribe({
            val user = FirebaseAuth.getInstance().currentUser
            loginStateChangedLiveData.postValue(user?.photoUrl)
        }, {
             Timber.e("Error occurred while trying to get login state! Exception: $it")
        }))
    }

    /**
     * Posts the category first and then persists it, so the repository holds the same choice that
     * observers receive.
     */
    fun changeMusic(musicCategory: MusicCategory){
        musicCategoryLiveData.postValue(musicCategory)
        saveMusicCategory(musicCategory)
    }

    fun changeMusicState(musicState: MeditationMusicState){
        musicStateLiveData.postValue(musicState)
    }

    fun getLoginState(){
        // take(1) delivers only the current or next state and then completes, so calling this
        // repeatedly does not pile up listeners that stay active.
        subscriptions.add(loginStateSubject.take(1).subscribe({
            Timber.d("Current Login State: ${it.name}")
            loginStateLiveData.postValue(it)
        },{
            Timber.e("Error occurred while trying to get login state! Exception: $it")
        }))

    }

    // music methods

    fun getMusicCategory(){
        musicCategoryLiveData.postValue(musicPreferencesRepository.getMusicCategory())
    }

    private fun saveMusicCategory(musicCategory: MusicCategory){
        musicPreferencesRepository.saveMusicCategory(musicCategory)
    }

    fun getMusicSwitchState(){
        musicStateLiveData.postValue(musicPreferencesRepository.getMusicState())
    }

    /**
     * Stores the switch as CHECKED or UNCHECKED but does not post to musicState.
     * getMusicSwitchState reads the stored value back.
     */
    fun saveMusicSwitchState(switchState: Boolean) {
        if (switchState) musicPreferencesRepository.saveMusicState(MeditationMusicState.CHECKED)
        else musicPreferencesRepository.saveMusicState(MeditationMusicState.UNCHECKED)
    }

    fun checkMusicEnable(switchState: Boolean) {
        // The switch maps to PLAY or PAUSE only when music has been enabled. value holds only
        // updates that have already been dispatched, so a post from setMeditationMusicEnable that
        // is still pending counts as not enabled.
        if (isMusicEnabledLiveData.value == true){
            if (switchState) changeMusicState(MeditationMusicState.PLAY)
            else changeMusicState(MeditationMusicState.PAUSE)
        }
    }
    fun setMeditationMusicEnable(enable: Boolean) {
        isMusicEnabledLiveData.postValue(enable)
        // Compares against the value already dispatched, which avoids posting PLAY again while
        // music is already playing.
        if (enable && musicStateLiveData.value != MeditationMusicState.PLAY){
            musicStateLiveData.postValue(MeditationMusicState.PLAY)
        }
    }

    val loginLiveData = MutableLiveData<Boolean>()
    /**
     * Created directly here rather than injected, so each view model uses its own instance.
     */
    private var loginUseCase = LoginUseCase()

    fun googleLogin(idToken: String) {

        // A null result or a null loginType leads onSuccess to post nothing. Errors post false
        // through onError.
        subscriptions.add(loginUseCase.googleLogin(idToken).subscribe({
            Timber.d("Current user data:  $it")
            onSuccess(it?.loginType)
        }, {
            onError(it)
        }))
    }

    private val _rateProgramCompletedLiveData = MutableLiveData<Int>()
    val rateProgramCompletedLiveData: LiveData<Int> = _rateProgramCompletedLiveData

    /**
     * For example, MEDITATION_60MIN counts as completed at once. The four running-program types
     * need a lookup of their plan, and any other type posts -1.
     */
    fun checkIfProgramCompleted(runOverviewData: RunOverviewData) {
        if (isLastMeditationProgram(runOverviewData)) {
            onCompletedProgram(runOverviewData)
        } else {
            checkIfRunningProgramIsCompleted(runOverviewData)
        }
    }

    /**
     * When the program is completed, its type is recorded in RateWorkoutTracker and then posted.
     * Otherwise -1 is posted, a value that no program type in this code uses.
     */
    private fun onCompletedProgram(runOverviewData: RunOverviewData, isCompleted: Boolean = true) {
        if (isCompleted) {
            RateWorkoutTracker.saveCompletedProgramType(runOverviewData.programType)
            _rateProgramCompletedLiveData.postValue(runOverviewData.programType)
        } else {
            _rateProgramCompletedLiveData.postValue(-1)
        }
    }

    private fun isLastMeditationProgram(runOverviewData: RunOverviewData) =
        runOverviewData.programType == RunSelections.MEDITATION_60MIN.value

    private fun checkIfRunningProgramIsCompleted(runOverviewData: RunOverviewData) {
        if (isRunningProgram(runOverviewData)) {
            checkLastRunningProgram(runOverviewData)
        } else {
            onCompletedProgram(runOverviewData, false)
        }
    }

    private fun isRunningProgram(runOverviewData: RunOverviewData) =
        (runOverviewData.programType == RunSelections.RUNNING_PROGRAM_5K.value ||
                runOverviewData.programType == RunSelections.RUNNING_PROGRAM_10K.value ||
                runOverviewData.programType == RunSelections.RUNNING_PROGRAM_13_1.value ||
                runOverviewData.programType == RunSelections.RUNNING_PROGRAM_MARATHON.value)

    private fun checkLastRunningProgram(runOverviewData: RunOverviewData) {
        val runningProgramUseCase: IRunningProgramUseCase =
            getRunningProgramUseCase(runOverviewData)
        // The program list is loaded on the io scheduler and delivered on the main thread, where
        // onCompletedProgram posts the result.
        subscriptions.add(runningProgramUseCase.getPrograms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ programs ->
                // the program counts as completed when the run was the last one of its plan
                val programId = programs?.lastOrNull()?.id ?: -1
                // For example, if the plan's last entry has id 24, only a run whose programId is
                // 24 counts as completed. A failed load counts as not completed.
                onCompletedProgram(runOverviewData, runOverviewData.programId == programId)
            }, {
                onCompletedProgram(runOverviewData, false)
            })
        )
    }

    /**
     * This is only reached after isRunningProgram, so the else branch covers
     * RUNNING_PROGRAM_MARATHON.
     */
    private fun getRunningProgramUseCase(runOverviewData: RunOverviewData) : IRunningProgramUseCase {
        return  when (runOverviewData.programType) {
            RunSelections.RUNNING_PROGRAM_5K.value -> RunningProgram5KUseCase()
            RunSelections.RUNNING_PROGRAM_10K.value -> RunningProgram10KUseCase()
            RunSelections.RUNNING_PROGRAM_13_1.value -> RunningProgram13KUseCase()
            else -> RunningProgram26KUseCase()
        }
    }

    /**
     * Clears whatever LiveData is passed in by posting null, so its observers must accept a null
     * value.
     */
    fun <T> setToDefault(liveData: MutableLiveData<T>) {
        liveData.postValue(null)
    }

    private fun onSuccess(state: LoginState?) {
        state?.let {
            Timber.d("Current Login State: ${it.name}")
            loginLiveData.postValue(true)
        }
    }

    private fun onError(it: Throwable) {
        Timber.d("Login failed: ${it.message}")
        loginLiveData.postValue(false)
    }
}
