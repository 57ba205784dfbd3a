/*
 * Checks that finished workouts reach the achievements library: a completed first 10K day and one
 * quickstart run are written on a worker thread, then the library's client fetches its
 * achievements, which are cast to RunspaceWorkout and compared by name. The same client reports no
 * subscription.
 */
package com.cytelix.runspace.account

import com.cytelix.achievements.api.Achievements
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.runspace.testservers.AppServers.onWorker
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.repositories.QuickstartRepository
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram10KRepositoryRoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementsAppTest : AppTest() {

    @Test
    fun finishedWorkoutsReachTheAchievementsLibrary() {
        AppServers.launchMain()
        val koin = GlobalContext.get()
        onWorker {
            val program10K = koin.get<RunningProgram10KRepositoryRoom>()
            // Marks the first stored 10K day completed today; that workout is expected back under
            // the name 10K W1 D1.
            program10K.setProgramCompleted(program10K.getAllProgram().first().id, true, currentDate())
            koin.get<QuickstartRepository>().insertRun(Quickstart(currentDate(), 1200, 2000, 150.0, 2.0, emptyList()))
        }

        val client = Achievements.achievementClient
        // fetchAchievements runs through onWorker, and the cast fails if any item the client
        // returns is not a RunspaceWorkout.
        val workouts = onWorker { client.fetchAchievements() }.map { it as RunspaceWorkout }
        // Sorting makes the check independent of the order the client returns the workouts in.
        assertEquals(listOf("10K W1 D1", "Quickstart"), workouts.map { it.workoutName }.sorted())
        assertEquals(false, client.hasSubscription())
    }
}
