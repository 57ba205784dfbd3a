/*
 * Sets the shared music to this screen's category with meditation music off, then binds to the
 * run-tracking service. Once the binding connects, the tracker is stored and the view model is
 * asked for an uncompleted run. A run id that arrives is resumed at once if the tracker already
 * reports STARTED. Otherwise the user gets a non-cancelable dialog to resume or discard it.
 * Subclasses supply the music category and the resume step, and the binding is released in
 * onDestroy only if it connected.
 */
package com.cytelix.runspace.run.base

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.fragment.app.activityViewModels
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainViewModel
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.createAlertDialogWitTitleAndButtons
import com.cytelix.runspace.database.runningprogram.room.entities.CurrentRun
import com.cytelix.runspace.music.domain.MusicCategory
import com.cytelix.runspace.runtracking.service.IRunningProgramTracker
import com.cytelix.runspace.runtracking.service.RunningProgramTrackerService
import com.cytelix.runspace.runtracking.util.RunTrackingState

abstract class BaseRunMusicFragment<T : BaseRunViewModel> : BaseMapLocationFragment<T>() {

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * True only between onServiceConnected and either a disconnect or the unbind in onDestroy, so
     * unbindService is never called without a live binding.
     */
    protected var isServiceBound = false
    private var currentUncompletedRun : CurrentRun? = null
    /**
     * Assigned only in onServiceConnected, and the run-id observer is registered after that point.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var runningProgramTracker : IRunningProgramTracker

    abstract val musicCategory: MusicCategory
    /**
     * Receives the observed run id when the tracker is already running, and null when the user
     * accepts the restore dialog.
     */
    abstract fun startUncompletedRun(currentRunId: Int? = null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel.changeMusic(musicCategory)
        mainViewModel.setMeditationMusicEnable(false)

        /** connect service **/
        val intent = Intent(context, RunningProgramTrackerService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running, and the binding is held by the
        // activity, not the fragment.
        activity?.bindService(intent , connection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        if (isServiceBound) {
            activity?.unbindService(connection)
            isServiceBound = false
        }
        super.onDestroy()
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as RunningProgramTrackerService.RunningProgramTrackerBinder
            runningProgramTracker = binder.service
            isServiceBound = true
            // Runs after runningProgramTracker is assigned, because the observer below reads its
            // status.
            getCurrentUncompletedRun()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceBound = false
        }
    }

    private fun getCurrentUncompletedRun(){
        // The connection can arrive after the view is gone, and viewLifecycleOwner throws when
        // there is no view.
        if (view != null) {
            viewModel.restoreUncompletedRunAlertLiveData.observe(viewLifecycleOwner){ currentRunId ->
                if(runningProgramTracker.status == RunTrackingState.STARTED){
                    startUncompletedRun(currentRunId)
                }else {
                    createRestoreRunDialog()
                }
            }
            // The answer comes back asynchronously through the LiveData observed above. Nothing is
            // posted when no run exists.
            viewModel.getCurrentUncompletedRun()
        }
    }

    private fun createRestoreRunDialog(){
        // Keeps a second emission from stacking another dialog while one is open. Both buttons
        // reset the flag.
        if(!isShowingAlertDialog) {
            alertDialog = context?.createAlertDialogWitTitleAndButtons(
                resourceProvider.getString(R.string.restore_run_title),
                resourceProvider.getString(R.string.restore_run_massage),
                resourceProvider.getString(R.string.restore_run_positive_button),
                resourceProvider.getString(R.string.restore_run_negative_button),
                object : DialogListener {
                    override fun onPositiveResult() {
                        isShowingAlertDialog = false
                        startUncompletedRun()
                    }

                    override fun onNegativeResult() {
                        isShowingAlertDialog = false
                        viewModel.deleteCurrentRun()
                    }
                }
            )
            alertDialog?.apply {
                isShowingAlertDialog = true
                // Not cancelable, so the dialog can only close through a button that clears
                // isShowingAlertDialog.
                setCancelable(false)
                show()
            }
        }
    }
}
