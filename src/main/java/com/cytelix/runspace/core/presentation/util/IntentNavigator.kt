/*
 * Starts in-app screens and external apps from one place. Each method that takes a nullable
 * Context does nothing when it is null. In-app screens are opened with explicit intents, and the
 * lock screens receive workout figures as intent extras. Browser, email, social and settings
 * targets are first checked with resolveActivity and then opened through a chooser, so nothing
 * launches when no app can handle them. One community-screen overload goes through an
 * ActivityResultLauncher instead, so the caller can receive a result.
 */
package com.cytelix.runspace.core.presentation.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import com.cytelix.runspace.communityhighlights.CommunityHighlightActivity
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.faq.FaqActivity
import com.cytelix.runspace.lock.meditation.MeditationLockActivity
import com.cytelix.runspace.lock.quickstart.QuickstartLockActivity
import com.cytelix.runspace.lock.runningprogram.RunningProgramLockActivity
import com.cytelix.runspace.login.presentation.LoginActivity
import com.cytelix.runspace.settings.data.Feedback
import com.cytelix.runspace.settings.forum.ForumActivity
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity

object IntentNavigator {

    fun goToMainActivity(
        context: Context?
    ) {
        context?.let {
            val intent = Intent(
                context,
                MainActivity::class.java
            )
            context.startActivity(intent)
        }
    }

    fun goToLoginActivity(
        context: Context?
    ) {
        context?.let {
            val intent = Intent(
                context,
                LoginActivity::class.java
            )
            context.startActivity(intent)
        }
    }

    fun goToRunningProgramLockActivity(
        context: Context?,
        time: String,
        distance: String,
        calories: String,
        steps: String,
        intervalType: String,
        runningProgramType: Int,
        currentProgramId: Int
    ) {
        context?.let {
            val intent = Intent(
                context,
                RunningProgramLockActivity::class.java
            )
            // The receiving activity must read these exact keys. intervalType travels under
            // "interval", and the two Int values are stored as int extras, so reading them with
            // getStringExtra yields null.
            intent.putExtra("time", time)
            intent.putExtra("distance", distance)
            intent.putExtra("calories", calories)
            intent.putExtra("steps", steps)
            intent.putExtra("interval", intervalType)
            intent.putExtra("program_type", runningProgramType)
            intent.putExtra("current_program_id", currentProgramId)
            context.startActivity(intent)
        }
    }

    fun goToQuickstartLockActivity(
        context: Context?,
        time: String,
        distance: String,
        calories: String,
        steps: String
    ) {
        context?.let {
            val intent = Intent(
                context,
                QuickstartLockActivity::class.java
            )
            // The quickstart and meditation lock screens get the same four string extras under the
            // same keys as the running-program screen, without the program fields.
            intent.putExtra("time", time)
            intent.putExtra("distance", distance)
            intent.putExtra("calories", calories)
            intent.putExtra("steps", steps)
            context.startActivity(intent)
        }
    }

    fun goToMeditationLockActivity(
        context: Context?,
        time: String,
        distance: String,
        calories: String,
        steps: String
    ) {
        context?.let {
            val intent = Intent(
                context,
                MeditationLockActivity::class.java
            )
            intent.putExtra("time", time)
            intent.putExtra("distance", distance)
            intent.putExtra("calories", calories)
            intent.putExtra("steps", steps)
            context.startActivity(intent)
        }
    }

    fun goToForumActivity(
        context: Context?
    ) {
        context?.let {
            context.startActivity(Intent(it, ForumActivity::class.java))
        }
    }

    fun goToFaqActivity(
        context: Context?
    ) {
        context?.let {
            context.startActivity(Intent(it, FaqActivity::class.java))
        }
    }

    fun showCommunityScreenActivity(
        context: Context?
    ) {
        context?.let {
            val intent = Intent(
                context,
                CommunityHighlightActivity::class.java
            )
            context.startActivity(intent)
        }
    }

    fun showCommunityScreenActivity(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // The result comes back to the callback the caller registered with resultLauncher; context
        // serves only to build the explicit intent.
        resultLauncher.launch(Intent(context, CommunityHighlightActivity::class.java))
    }

    fun goToSubscriptionActivity(
        context: Context?
    ) {
        context?.let {
            context.startActivity(Intent(it, SubscriptionActivity::class.java))
        }
    }

    fun openLink(
        context: Context?,
        link: String
    ) {
        context?.let {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(link)
            )
            // When no app can handle the link, this returns silently instead of letting
            // startActivity throw ActivityNotFoundException.
            if (browserIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(Intent.createChooser(browserIntent, "Open with..."))
            }
        }
    }

    fun sendFeedback(
        context: Context?,
        feedback: Feedback
    ) {
        context?.let {
            // ACTION_SENDTO with a bare "mailto:" restricts the handlers to email apps. The
            // address goes in EXTRA_EMAIL as an array because that extra expects String[].
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(Intent.EXTRA_SUBJECT, feedback.subject)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedback.email))
            intent.putExtra(Intent.EXTRA_TEXT, feedback.content)

            if (intent.resolveActivity(context.packageManager) != null) {
                val chooserIntent = Intent.createChooser(
                    intent,
                    "Send feedback with"
                )
                // createChooser returns a new Intent, so the flag has to be set on it again.
                chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(chooserIntent)
            }
        }
    }

    fun openFacebook(
        context: Context?,
        url: String
    ) {
        context?.let {
            // Declared var because the fallback branch replaces it with an intent for a fixed web
            // URL.
            var intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (intent.resolveActivity(context.packageManager) != null) {
                val chooserIntent = Intent.createChooser(
                    intent,
                    "Open with..."
                )
                chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(chooserIntent)
            } else {
                // Reached only when nothing resolves the given url; if the fixed URL also has no
                // handler, the method does nothing.
                val randomUrl =
                    "https://social.example/runningpage"
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(randomUrl)
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (intent.resolveActivity(context.packageManager) != null) {
                    val chooserIntent = Intent.createChooser(
                        intent,
                        "Open with..."
                    )
                    chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(chooserIntent)
                }
            }
        }
    }

    /**
     * Silences lint's QueryPermissionsNeeded warning for the resolveActivity call below.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun openSettings(
        context: Context?
    ) {
        context?.let {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            )
            // This builds "package:com.cytelix.runspace" from a fixed id rather than
            // context.packageName, so it opens the details screen for that id only.
            val uri = Uri.fromParts(
                "package",
                "com.cytelix.runspace", null
            )
            intent.data = uri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // As with the other external launches, the settings screen opens through a chooser
            // only when some activity resolves the intent.
            if (intent.resolveActivity(context.packageManager) != null) {
                val chooserIntent = Intent.createChooser(intent, "Open with...")
                chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(chooserIntent)
            }
        }
    }

}
