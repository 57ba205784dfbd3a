/*
 * Asks the user to allow notifications and records that they were asked. On Android 13+
 * launchPermission runs the runtime POST_NOTIFICATIONS request. On older versions it shows a
 * dialog offering the app's system settings. Either dialog button stores a flag through
 * PushNotificationManager, which then reports notifications as handled even if they stay off.
 * showAlertDialog builds the dialog and the private overload shows it 50 ms later, and both check
 * first that the activity is still alive.
 */
package com.cytelix.runspace.notification

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.SharedPrefHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object NotificationPermissionManager {

    /**
     * Passed to startActivityForResult when settings are opened, so the activity's result callback
     * can recognise the return.
     */
    const val REQUEST_CODE_ENABLE_NOTIFICATION = 555

    @JvmOverloads
    fun launchPermission(
        launcher: ActivityResultLauncher<String>,
        activity: FragmentActivity,
        title: String? = null,
        message: String? = null,
        onCancel: (() -> Unit)? = null
    ) {
        // Before Android 13, posting notifications needs no runtime permission, so the launcher
        // goes unused. title, message and onCancel only take effect in this dialog branch.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) launcher.launch(POST_NOTIFICATIONS)
        else showNotificationsBlockedWarning(activity, title, message, onCancel)
    }

    fun isNotificationEnabled(context: Context): Boolean {
        // False when the user turned notifications off in settings or, on Android 13+, has not
        // granted POST_NOTIFICATIONS.
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        Timber.i("Notification enabled: $enabled")
        return enabled
    }

    @JvmOverloads
    fun showNotificationsBlockedWarning(
        activity: FragmentActivity,
        title: String? = null,
        message: String? = null,
        onCancel: (() -> Unit)? = null
    ) {
        // A null title or message falls back to the default strings.
        val alertTitle = title ?: activity.getString(R.string.notification_permission_check_alert_title)
        val alertMessage = message ?: activity.getString(R.string.notification_permission_check_alert_text)
        showAlertDialog(
            activity,
            alertTitle,
            alertMessage,
            activity.getString(R.string.settings),
            activity.getString(R.string.dismiss),
            { dialogInterface, _ ->
                dialogInterface?.dismiss()
                // Both buttons store the flag, so either choice counts as asked. Only the dismiss
                // button runs onCancel; the settings button does not.
                PushNotificationManager.markAsChecked()
                showSettings(activity, REQUEST_CODE_ENABLE_NOTIFICATION)
            }, { dialogInterface, _ ->
                dialogInterface?.dismiss()
                PushNotificationManager.markAsChecked()
                onCancel?.invoke()
            })
    }

    fun showAlertDialog(
        activity: Activity?,
        title: String,
        message: String,
        okButton: String,
        cancelButton: String,
        positiveOnClickListener: DialogInterface.OnClickListener,
        negativeOnClickListener: DialogInterface.OnClickListener
    ) {
        // With a null, finishing or destroyed activity nothing is shown, so neither listener runs
        // and no flag is stored.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val alertDialogBuilder = AlertDialog.Builder(activity)
            alertDialogBuilder
                .setTitle(title)
                .setMessage(message)
            alertDialogBuilder.setPositiveButton(okButton, positiveOnClickListener)
            alertDialogBuilder.setNegativeButton(cancelButton, negativeOnClickListener)
            val alertDialog = alertDialogBuilder.create()
            // Back presses and outside taps cannot close the dialog, so it only goes away through
            // a button, and therefore through markAsChecked.
            alertDialog.setCancelable(false)
            showNotificationsBlockedWarning(activity, alertDialog)
        }
    }

    private fun showNotificationsBlockedWarning(activity: Activity, alertDialog: AlertDialog) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        val handler = Handler()
        handler.postDelayed({
            // Checked again because the activity may finish during the 50 ms delay; show can still
            // throw if its window is gone, which is only logged.
            if (!activity.isFinishing && !activity.isDestroyed) {
                try {
                    alertDialog.show()
                } catch (e: RuntimeException) {
                    Timber.e(e.localizedMessage)
                }
            }
        }, 50)
    }

    /**
     * resultCode is used as the request code. The settings screen opened is the app details page
     * for the package named by the fixed string below.
     */
    fun showSettings(activity: Activity, resultCode: Int) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", "com.cytelix.runspace", null)
        intent.data = uri
        activity.startActivityForResult(intent, resultCode)
    }

    object PushNotificationManager: KoinComponent {
        private const val PUSH_NOTIFICATION_PERMISSION_CHECK = "push_notification_permission_checked"
        /**
         * Resolved lazily from Koin on first use.
         */
        private val storage: SharedPrefHelper by inject()

        /**
         * True if notifications are on or the dialog was already answered. For example,
         * notifications off with the flag stored gives true.
         */
        fun isNotificationEnabled(context: Context): Boolean {
            return NotificationPermissionManager.isNotificationEnabled(context)
                    || storage.getBoolean(PUSH_NOTIFICATION_PERMISSION_CHECK, false)
        }

        fun markAsChecked() {
            storage.setBoolean(PUSH_NOTIFICATION_PERMISSION_CHECK, true)
        }
    }

}
