package com.cytelix.runspace.database.runningprogram.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cytelix.runspace.database.util.DataConverter
import com.cytelix.runspace.database.runningprogram.room.entities.CurrentRun
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.entities.RunHistory
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k

/**
 * Represents the Room database, which can be used
 *  to fetch or create RunningProgramDaos.
 *
 *  We've marked the class as @Database, set some version,
 *  and then provided a reference to our RunningProgramDao.
 */
@Database(entities = [RunningProgram10k::class, RunningProgram13k::class, RunningProgram25k::class, RunningProgram26k::class, RunHistory::class, CurrentRun::class, Quickstart::class, Meditation::class], version = 1, exportSchema = false)
@TypeConverters(DataConverter::class)
abstract class RunningProgramDatabase : RoomDatabase() {

    //builds a new database instance on each call and returns its dao

    companion object {

        /**
         * Each call builds a fresh database instance rather than reusing one, so callers that need
         * a single shared instance must hold on to the returned dao.
         */
        fun getRunningProgramDao(context: Context): RunningProgramDao {
            return Room.databaseBuilder(
                    context,
                    RunningProgramDatabase::class.java,
                    "run_space_db")
                    .build()
                    .runningProgramDao()

        }
    }

    /**
     * Room generates the implementation of this dao at build time.
     */
    abstract fun runningProgramDao(): RunningProgramDao

}
