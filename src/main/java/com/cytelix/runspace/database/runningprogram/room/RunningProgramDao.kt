/*
 * Declares the Room queries for all eight tables of the run database: the saved in-progress run,
 * run history, quickstart and meditation rows, and four program tables (10K, 13K, 25K, 26K) that
 * share the same columns. Room generates the implementation, and
 * RunningProgramDatabase.getRunningProgramDao hands it out. Every insert uses REPLACE, so a row
 * whose primary key already exists is deleted and written again. Reads come in three styles:
 * blocking calls that return plain values, Single snapshots taken once, and Observable streams
 * that run the query again when their table changes.
 */
package com.cytelix.runspace.database.runningprogram.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.database.runningprogram.room.entities.CurrentRun
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.entities.RunHistory
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The database builder does not call allowMainThreadQueries, so every non-Rx method here throws if
 * it is called on the main thread and must run on a background thread.
 */
@Dao
interface RunningProgramDao {

    //Current Run
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCurrentRun(programs: CurrentRun)

    /**
     * The Single fails with EmptyResultSetException when no row has this id; it does not emit
     * null. insertCurrentRun with the same fixed id overwrites the saved run through REPLACE.
     */
    @Query("SELECT * FROM currentRun WHERE id = :id")
    fun getCurrentRun(id: Int): Single<CurrentRun>

    /**
     * Deleting an id that has no row changes nothing and raises no error.
     */
    @Query("DELETE FROM currentRun WHERE id = :id")
    fun deleteCurrentRun(id: Int)

    //History
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRunHistory(runHistory: RunHistory)

    /**
     * The Observable emits the whole list again after any write to runHistory, so subscribers see
     * inserts and deletes without polling. An empty table emits an empty list.
     */
    @Query("SELECT * FROM runHistory")
    fun getRunHistory(): Observable<List<RunHistory>>

    /**
     * Both conditions must match, and every history row with that program type and id is removed,
     * which can be more than one row.
     */
    @Query("DELETE FROM runHistory WHERE runProgramType = :type AND runProgramId = :programId")
    fun deleteFromRunHistory(type: Int, programId: Int)

    @Query("DELETE FROM runHistory")
    fun deleteRunHistory()

    //Quickstart
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuickstartRun(programs: Quickstart): Long

    /**
     * A Single of a list emits an empty list, not an error, when the table has no rows.
     */
    @Query("SELECT * FROM quickstart")
    fun getAllQuickstartRun(): Single<List<Quickstart>>

    @Query("DELETE FROM quickstart WHERE id = :id")
    fun deleteQuickstartProgram(id: Int)

    @Query("DELETE FROM quickstart")
    fun deleteQuickstartPrograms()

    //Meditation
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMeditationRun(programs: Meditation): Long

    @Query("SELECT * FROM meditation")
    fun getAllMeditationRun(): Single<List<Meditation>>

    @Query("DELETE FROM meditation WHERE id = :id")
    fun deleteMeditationProgram(id: Int)

    /**
     * Scalar reads run synchronously. When no row matches, Room returns 0, so a missing id cannot
     * be told apart from a stored 0.
     */
    @Query("SELECT type FROM meditation WHERE id = :id")
    fun getMeditationRunType(id: Int): Int

    @Query("DELETE FROM meditation")
    fun deleteMeditationPrograms()


    //10K
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll10KProgram(programs: List<RunningProgram10k>)

    /**
     * This short overload changes only the completed flag and the date, and the stored steps,
     * calories, distance and route stay as they were. An unknown id updates no rows and raises no
     * error.
     */
    @Query("UPDATE runningProgram10K SET completed = :completed, completionDate = :date WHERE id = :id")
    fun setCompleted10K(id: Int, completed: Boolean, date: String)

    /**
     * The coordinates list is bound through DataConverter, which is registered on the database.
     * Every stat named here overwrites the stored value; it is not added to it.
     */
    @Query("UPDATE runningProgram10K SET completed = :completed, completionDate = :date, madeSteps = :madeSteps, calories = :calories, distance = :distance, coordinates = :coordinates WHERE id = :id")
    fun setCompleted10K(id: Int, completed: Boolean, date: String, madeSteps: Int, calories: Double, distance: Double, coordinates: List<LatLng>)

    @Query("SELECT week FROM runningProgram10K WHERE id = :id")
    fun get10KProgramWeek(id: Int): Int

    @Query("SELECT day FROM runningProgram10K WHERE id = :id")
    fun get10KProgramDay(id: Int): Int

    @Query("SELECT durationSeconds FROM runningProgram10K WHERE id = :id")
    fun get10KProgramDuration(id: Int): Int

    /**
     * This runs the same query as getAll10KProgramObservable, but it blocks the calling thread and
     * returns the list directly.
     */
    @Query("SELECT * FROM runningProgram10K")
    fun getAll10KProgram(): List<RunningProgram10k>

    /**
     * The stream emits again after any change to the table, not only to this row. If the id has no
     * row, it emits nothing rather than null.
     */
    @Query("SELECT * FROM runningProgram10K WHERE id = :id")
    fun get10KProgram(id: Int): Observable<RunningProgram10k>

    /**
     * Room's autoGenerate keys use AUTOINCREMENT, so after this delete, rows inserted with id 0
     * get keys above the highest one ever used, not keys starting again from 1.
     */
    @Query("DELETE FROM runningProgram10K")
    fun erase10kData()

    @Query("SELECT * FROM runningProgram10K")
    fun getAll10KProgramObservable(): Single<List<RunningProgram10k>>

    //13K
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll13KProgram(programs: List<RunningProgram13k>)

    /**
     * The 13K queries mirror the 10K ones against their own table. Ids are generated separately
     * per table, so the same id can exist in every program table, and callers must pick the table
     * that matches.
     */
    @Query("UPDATE runningProgram13K SET completed = :completed, completionDate = :date WHERE id = :id")
    fun setCompleted13K(id: Int, completed: Boolean, date: String)

    @Query("UPDATE runningProgram13K SET completed = :completed, completionDate = :date, madeSteps = :madeSteps, calories = :calories, distance = :distance, coordinates = :coordinates WHERE id = :id")
    fun setCompleted13K(id: Int, completed: Boolean, date: String, madeSteps: Int, calories: Double, distance: Double, coordinates: List<LatLng>)

    @Query("SELECT week FROM runningProgram13K WHERE id = :id")
    fun get13KProgramWeek(id: Int): Int

    @Query("SELECT day FROM runningProgram13K WHERE id = :id")
    fun get13KProgramDay(id: Int): Int

    @Query("SELECT durationSeconds FROM runningProgram13K WHERE id = :id")
    fun get13KProgramDuration(id: Int): Int

    @Query("SELECT * FROM runningProgram13K")
    fun getAll13KProgram(): List<RunningProgram13k>

    @Query("SELECT * FROM runningProgram13K WHERE id = :id")
    fun get13KProgram(id: Int): Observable<RunningProgram13k>

    @Query("DELETE FROM runningProgram13K")
    fun erase13kData()

    @Query("SELECT * FROM runningProgram13K")
    fun getAll13KProgramObservable(): Single<List<RunningProgram13k>>

    //25K
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll25KProgram(programs: List<RunningProgram25k>)

    /**
     * For 25K the overloads work as they do for 10K: the short form leaves the recorded stats as
     * they are, and the long form replaces them.
     */
    @Query("UPDATE runningProgram25K SET completed = :completed, completionDate = :date WHERE id = :id")
    fun setCompleted25K(id: Int, completed: Boolean, date: String)

    @Query("UPDATE runningProgram25K SET completed = :completed, completionDate = :date, madeSteps = :madeSteps, calories = :calories, distance = :distance, coordinates = :coordinates WHERE id = :id")
    fun setCompleted25K(id: Int, completed: Boolean, date: String, madeSteps: Int, calories: Double, distance: Double, coordinates: List<LatLng>)

    @Query("SELECT week FROM runningProgram25K WHERE id = :id")
    fun get25KProgramWeek(id: Int): Int

    @Query("SELECT day FROM runningProgram25K WHERE id = :id")
    fun get25KProgramDay(id: Int): Int

    @Query("SELECT durationSeconds FROM runningProgram25K WHERE id = :id")
    fun get25KProgramDuration(id: Int): Int

    @Query("SELECT * FROM runningProgram25K")
    fun getAll25KProgram(): List<RunningProgram25k>

    @Query("SELECT * FROM runningProgram25K WHERE id = :id")
    fun get25KProgram(id: Int): Observable<RunningProgram25k>

    @Query("DELETE FROM runningProgram25K")
    fun erase25kData()

    @Query("SELECT * FROM runningProgram25K")
    fun getAll25KProgramObservable(): Single<List<RunningProgram25k>>


    //26K
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll26KProgram(programs: List<RunningProgram26k>)

    /**
     * A call that sets completed to false through this overload still writes the date given. It
     * does not clear completionDate.
     */
    @Query("UPDATE runningProgram26K SET completed = :completed, completionDate = :date WHERE id = :id")
    fun setCompleted26K(id: Int, completed: Boolean, date: String)

    @Query("UPDATE runningProgram26K SET completed = :completed, completionDate = :date, madeSteps = :madeSteps, calories = :calories, distance = :distance, coordinates = :coordinates WHERE id = :id")
    fun setCompleted26K(id: Int, completed: Boolean, date: String, madeSteps: Int, calories: Double, distance: Double, coordinates: List<LatLng>)

    @Query("SELECT week FROM runningProgram26K WHERE id = :id")
    fun get26KProgramWeek(id: Int): Int

    @Query("SELECT day FROM runningProgram26K WHERE id = :id")
    fun get26KProgramDay(id: Int): Int

    @Query("SELECT durationSeconds FROM runningProgram26K WHERE id = :id")
    fun get26KProgramDuration(id: Int): Int

    @Query("SELECT * FROM runningProgram26K")
    fun getAll26KProgram(): List<RunningProgram26k>

    @Query("SELECT * FROM runningProgram26K WHERE id = :id")
    fun get26KProgram(id: Int): Observable<RunningProgram26k>

    @Query("DELETE FROM runningProgram26K")
    fun erase26kData()

    /**
     * This is a one-time snapshot of every 26K row. Unlike get26KProgram, it does not emit again
     * when the table changes.
     */
    @Query("SELECT * FROM runningProgram26K")
    fun getAll26KProgramObservable(): Single<List<RunningProgram26k>>

    //method to get all finished workouts
    @Query("SELECT * FROM runHistory WHERE runProgramType = 1 OR runProgramType = 2")
    fun getFinishedWorkouts(): List<RunHistory>

}
