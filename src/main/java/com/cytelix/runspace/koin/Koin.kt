/*
 * Declares Koin modules that build this app's shared objects: repositories, utilities, media and
 * sensor helpers, an HTTP stack and named RxJava subjects. `single` entries make one instance per
 * container, created on first request, while `factory` entries build a new instance on every
 * injection. The string constants act as qualifier keys, so a producer and a consumer share a
 * subject only when both use the same constant. `androidContext()` works only after the context
 * has been registered with Koin at startup, so these modules must be loaded through that startup.
 */
package com.cytelix.runspace.koin

import android.content.pm.ApplicationInfo

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.cytelix.rmr.api.CytelixMusic
import com.cytelix.rmr.api.CytelixMusicApi
import com.cytelix.runspace.achievement.data.AchievementStreaksRepository
import com.cytelix.runspace.achievement.domain.IAchievementStreaksRepository
import com.cytelix.runspace.communityhighlights.facebookimages.FacebookApiService
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.SharedPrefHelper
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.IRemoteWorkoutUseCase
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.RemoteWorkoutsUseCase
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDatabase
import com.cytelix.runspace.database.runningprogram.room.repositories.CurrentRunRepository
import com.cytelix.runspace.database.runningprogram.room.repositories.CurrentRunRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.IRunHistoryRepository
import com.cytelix.runspace.database.runningprogram.room.repositories.MeditationRepository
import com.cytelix.runspace.database.runningprogram.room.repositories.MeditationRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.QuickstartRepository
import com.cytelix.runspace.database.runningprogram.room.repositories.QuickstartRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunHistoryRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram10KRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram13KRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram25KRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram26KRepositoryRoom
import com.cytelix.runspace.database.util.FileUtil
import com.cytelix.runspace.music.data.MusicSharedPreferencesRepository
import com.cytelix.runspace.music.domain.IMusicPreferencesRepository
import com.cytelix.runspace.music.meditationmusic.data.MeditationMusicRepository
import com.cytelix.runspace.music.meditationmusic.domain.IMeditationMusicRepository
import com.cytelix.runspace.music.meditationmusic.presentation.MeditationMusicPlayerAdapter
import com.cytelix.runspace.music.util.AudioFocusManager
import com.cytelix.runspace.music.util.localmusic.LocalMusicPlayerUtil
import com.cytelix.runspace.run.runningprogram.util.RunningProgramUtil
import com.cytelix.runspace.run.runselection.RunProgramsFactory
import com.cytelix.runspace.run.runselection.settings.IRunSettings
import com.cytelix.runspace.run.runselection.settings.RunSettingsSharedPref
import com.cytelix.runspace.runtracking.finish.CompletedDaysOfWeekUtil
import com.cytelix.runspace.runtracking.meditation.domain.usecase.MeditationRunLocalUseCase
import com.cytelix.runspace.runtracking.meditation.util.MeditationRunTrackingUtil
import com.cytelix.runspace.runtracking.quickstart.domain.usecase.QuickstartLocalUseCase
import com.cytelix.runspace.runtracking.quickstart.util.QuickstartRunTrackingUtil
import com.cytelix.runspace.runtracking.runningprogram.util.RunningProgramRunTrackingUtil
import com.cytelix.runspace.runtracking.runroute.RunRouteTracker
import com.cytelix.runspace.runtracking.service.CurrentRunProgressUseCase
import com.cytelix.runspace.runtracking.soundplayer.WorkoutSoundMediaPlayer
import com.cytelix.runspace.runtracking.soundplayer.WorkoutSoundOBBFileReader
import com.cytelix.runspace.runtracking.soundplayer.WorkoutSoundPlayer
import com.cytelix.runspace.runtracking.stepcounter.IStepCounter
import com.cytelix.runspace.runtracking.stepcounter.StepCounter
import com.cytelix.runspace.runtracking.util.RunTrackingCountDownTimer
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.domain.UserSettingsSharedPref
import com.cytelix.runspace.settings.reminders.notification.ReminderManager
import com.cytelix.runspace.subscription.domain.usecases.SubscriptionUseCase

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * These values are only lookup keys for the named subjects below. Changing a string is safe only
 * if every injection site refers to the constant rather than repeating the text.
 */
const val DISTANCE_SUBJECT = "DISTANCE_SUBJECT"
const val CALORIES_SUBJECT = "CALORIES_SUBJECT"
const val ALL_LEFT_TIME_SUBJECT = "ALL_LEFT_TIME_SUBJECT"
const val CURRENT_PROGRAM = "CURRENT_PROGRAM"
const val STOP_TRACKING_SUBJECT = "STOP_TRACKING_SUBJECT"
const val FINISH_WORKOUT_SUBJECT = "FINISH_WORKOUT_SUBJECT"
const val MADE_STEPS_SUBJECT = "MADE_STEPS_SUBJECT"
const val CURRENT_STEP_LEFT_TIME_SUBJECT = "CURRENT_STEP_LEFT_TIME_SUBJECT"
const val CURRENT_STEP_SUBJECT = "CURRENT_STEP_SUBJECT"

/**
 * ROUTE_SUBJECT names a BehaviorSubject rather than a PublishSubject, so it is bound in
 * `locationModule` apart from the tracking subjects.
 */
const val ROUTE_SUBJECT = "ROUTE_SUBJECT"

/**
 * Keys for `loginModule`. Login state replays its latest value, while subscription state reaches
 * only current subscribers.
 */
const val LOGIN_STATE = "LOGIN_STATE"
const val SUBSCRIPTION_STATE = "SUBSCRIPTION_STATE"

val locationModule = module {
    // A BehaviorSubject hands its most recent route value to each new subscriber, so screens that
    // subscribe late still receive the current route.
    single<BehaviorSubject<Any>>(named(ROUTE_SUBJECT)) { BehaviorSubject.create() }
    single { RunRouteTracker(androidContext()) }
}
/**
 * All bindings here are `single`, so the repositories, utilities and DAO are each created once per
 * container and shared by every class that injects them.
 */
val dataModule = module {
    single { RunProgramsFactory() }

    single { SharedPrefHelper(androidContext()) }
    single<IRunSettings> { RunSettingsSharedPref() }
    single<UserSettings> { UserSettingsSharedPref() }

    single { FileUtil(androidContext()) }
    // `get()` resolves the constructor argument from this container by its parameter type. That
    // type must have exactly one unnamed binding in a loaded module, or resolution fails when
    // RunningProgramUtil is first requested.
    single { RunningProgramUtil(get()) }
    single { RunningProgramRunTrackingUtil() }

    // The DAO is obtained once through the database's static accessor with the application
    // context, and that one DAO is handed to everything that injects RunningProgramDao.
    single<RunningProgramDao> { RunningProgramDatabase.getRunningProgramDao(androidContext()) }
    single { RunningProgram10KRepositoryRoom() }
    single { RunningProgram13KRepositoryRoom() }
    single { RunningProgram25KRepositoryRoom() }
    single { RunningProgram26KRepositoryRoom() }

    single<IMusicPreferencesRepository> { MusicSharedPreferencesRepository() }
    single { QuickstartRunTrackingUtil() }
    single { QuickstartLocalUseCase() }
    single<QuickstartRepository> { QuickstartRepositoryRoom() }

    single { MeditationRunTrackingUtil() }

    single { MeditationRunLocalUseCase() }
    single<MeditationRepository> { MeditationRepositoryRoom() }
    single<CurrentRunRepository> { CurrentRunRepositoryRoom() }

    single { CurrentRunProgressUseCase() }
    single { CompletedDaysOfWeekUtil() }
    single<IRemoteWorkoutUseCase> { RemoteWorkoutsUseCase() }
    single<IRunHistoryRepository> { RunHistoryRepositoryRoom() }
}

/**
 * This module mixes per-injection objects with shared ones. The timer and the sound player carry
 * state for one user each, while the resource, step-counter, streak and OBB reader bindings are
 * shared.
 */
val uiModule = module {
    // As a `factory`, each injection gets a fresh timer, so two screens never tick or cancel the
    // same countdown.
    factory { RunTrackingCountDownTimer() }
    // This is also a `factory`. Every requester of WorkoutSoundPlayer receives its own
    // WorkoutSoundMediaPlayer built on the application context, not a shared player.
    factory<WorkoutSoundPlayer> { WorkoutSoundMediaPlayer(androidContext()) }
    single { ResourceProvider(androidContext()) }
    single<IStepCounter> { StepCounter(androidContext()) }
    single<IAchievementStreaksRepository> { AchievementStreaksRepository() }
    single { WorkoutSoundOBBFileReader(androidContext()) }
}

val loginModule = module {
    // This is a BehaviorSubject, so a subscriber added after a login change still gets the latest
    // emitted state at once.
    single<BehaviorSubject<Any>>(named(LOGIN_STATE)) { BehaviorSubject.create() }
    // As a PublishSubject, subscription updates emitted before a subscriber attaches are not
    // replayed to it.
    single<PublishSubject<Any>>(named(SUBSCRIPTION_STATE)) { PublishSubject.create() }
    // A new SubscriptionUseCase is built for each injection, so it holds no state across
    // requesters.
    factory { SubscriptionUseCase() }
}

val musicModule = module {
    // The API binding is the CytelixMusic object itself, so every injection returns that same
    // instance.
    single<CytelixMusicApi> { CytelixMusic }
    single { LocalMusicPlayerUtil() }
    single<IMeditationMusicRepository> { MeditationMusicRepository() }
    single { MeditationMusicPlayerAdapter() }
    single { AudioFocusManager(androidContext()) }
}

val networkingModule = module {
    // One client is shared by every Retrofit service that resolves OkHttpClient from this
    // container, so the interceptor and the timeouts apply to all of them.
    single<OkHttpClient> {
        val okHttpClientBuilder = OkHttpClient().newBuilder()
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // In debuggable builds BODY logs full request and response headers and bodies for every
        // call made through this client; other builds log nothing.
        val isDebuggable = (androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // The level is fixed once, when the client is first built. Changing the flag afterwards
        // has no effect on the existing single.
        httpLoggingInterceptor.level =
            if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // Each of connect, read and write gets its own 60-second limit. A slow call can therefore
        // wait up to 60 seconds in each phase before failing.
        okHttpClientBuilder
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    // The service is built once. Its methods may return RxJava 2 types through the call adapter,
    // and their bodies are converted with Gson.
    single<FacebookApiService> {
        // The base URL is read from the `runspace.highlights.url` system property when the service
        // is first built, with the literal as the fallback. Retrofit rejects a base URL whose path
        // does not end in "/", so any override must keep the trailing slash.
        Retrofit.Builder()
            .baseUrl(System.getProperty("runspace.highlights.url", "https://api-gateway.example/"))
            .client(get())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FacebookApiService::class.java)
    }
}

/**
 * Nine PublishSubject<Any> singles share one type, so each must be injected with its named
 * qualifier. Values emitted while no one is subscribed are lost.
 */
val trackingModule = module {
    single<PublishSubject<Any>>(named(ALL_LEFT_TIME_SUBJECT)) { PublishSubject.create() }
    single<PublishSubject<Any>>(named(CURRENT_STEP_LEFT_TIME_SUBJECT)) { PublishSubject.create() }
    single<PublishSubject<Any>>(named(CURRENT_STEP_SUBJECT)) { PublishSubject.create() }
    single<PublishSubject<Any>>(named(FINISH_WORKOUT_SUBJECT)) { PublishSubject.create() }
    single<PublishSubject<Any>>(named(MADE_STEPS_SUBJECT)) { PublishSubject.create() }
    single<PublishSubject<Any>>(named(DISTANCE_SUBJECT)) { PublishSubject.create() }
    single<PublishSubject<Any>>(named(CALORIES_SUBJECT)) { PublishSubject.create() }
    single<PublishSubject<Any>>(named(CURRENT_PROGRAM)) { PublishSubject.create() }
    single<PublishSubject<Any>>(named(STOP_TRACKING_SUBJECT)) { PublishSubject.create() }
}

val reminderModule = module {
    // A single ReminderManager is created on first request and bound to the application context,
    // not to a screen.
    single { ReminderManager(androidContext()) }
}
