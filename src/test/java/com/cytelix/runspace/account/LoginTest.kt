/*
 * Drives the Google sign-in flow from the main screen and checks what it leaves in Firebase.
 * Before login there is a registered device account and one locally stored quickstart run. Tapping
 * the profile icon starts LoginActivity, and the result of its Google button is fed back through
 * SignInStandIn.answer and receiveResult. After login the test expects exactly one users document
 * for the auth uid, with the local run copied into its workouts subcollection. It then uses the
 * profile dialog to delete history twice and to log out, and tearDown signs out so no Firebase
 * user carries into later tests.
 */
package com.cytelix.runspace.account

import android.accounts.Account
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import android.accounts.AccountManager
import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cytelix.runspace.R
import com.cytelix.runspace.testservers.AppServers.onWorker
import com.cytelix.runspace.testservers.AppServers.await
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.repositories.QuickstartRepository
import com.cytelix.runspace.login.presentation.LoginActivity
import com.cytelix.runspace.login.presentation.LoginDialogFragment
import com.google.android.gms.auth.api.signin.SignInStandIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    @After
    fun tearDown() {
        // Runs after every test, including failing ones, so a signed-in user cannot leak into the
        // next test when this one stops before logging out.
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun googleLoginSavesTheUserSyncsWorkoutsAndTheProfileLogsOut() {
        val main = AppServers.launchMain()
        // The name of this shadow account is the value later expected in the profile dialog's
        // tvEmail.
        shadowOf(AccountManager.get(main)).addAccount(Account("runner@example.com", SignInStandIn.ACCOUNT_TYPE))
        onWorker {
            // Inserted through onWorker; this single run, with distance 1.2, is the value later
            // expected in the remote workouts list, which shows that local history is uploaded on
            // login.
            GlobalContext.get().get<QuickstartRepository>().insertRun(Quickstart(currentDate(), 600, 900, 80.0, 1.2, emptyList()))
        }

        main.findViewById<android.view.View>(R.id.ivProfile).performClick()
        // With no signed-in user, the profile tap is expected to start an activity rather than
        // open the profile dialog.
        await { shadowOf(main).peekNextStartedActivity() != null }
        // Robolectric only records the start, so the recorded intent is replayed into a real
        // LoginActivity through buildActivity(...).setup().
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val login = loginScreen.get()
        login.findViewById<android.view.View>(R.id.loginGoogle).performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        // SignInStandIn.answer turns the request intent into a result code and data, and
        // receiveResult delivers them to LoginActivity as the returning sign-in screen.
        val (code, result) = SignInStandIn.answer(login, request.intent)
        shadowOf(login).receiveResult(request.intent, code, result)
        await { login.isFinishing }
        // Takes the finished login screen through the rest of its lifecycle before the Firestore
        // checks.
        loginScreen.pause().stop().destroy()

        val uid = FirebaseAuth.getInstance().uid!!
        // A single match means login created exactly one user document for this uid.
        val users = FirebaseFirestore.getInstance().collection("users").whereEqualTo("authUid", uid).get().result.documents
        assertEquals(1, users.size)
        // A local function, so each call queries the workouts subcollection again under the user
        // document id found above.
        fun workouts() = FirebaseFirestore.getInstance().collection("users/${users[0].id}/workouts").get().result.documents
        assertEquals(listOf(1.2), workouts().map { it.get("distance") })

        fun openProfile(): DialogFragment {
            main.findViewById<android.view.View>(R.id.ivProfile).performClick()
            // Once signed in, the same profile icon is expected to open LoginDialogFragment
            // instead of starting LoginActivity.
            await { main.supportFragmentManager.fragments.any { it is LoginDialogFragment } }
            return main.supportFragmentManager.fragments.first { it is LoginDialogFragment } as DialogFragment
        }
        // Deleting the history closes the profile, also when no workout is left to delete remotely.
        repeat(2) {
            val profile = openProfile()
            profile.requireView().findViewById<android.view.View>(R.id.btnDeleteHistory).performClick()
            await { !profile.isAdded }
        }
        // After the two deletes, the remote workouts list for this user is expected to be empty.
        assertEquals(0, workouts().size)

        val profile = openProfile()
        val dialogView = profile.requireView()
        // Awaited rather than asserted at once, because the dialog view exists before its email
        // text matches.
        await { dialogView.findViewById<TextView>(R.id.tvEmail).text == "runner@example.com" }
        dialogView.findViewById<android.view.View>(R.id.btnLogout).performClick()
        await { !profile.isAdded }
        // Logout is expected both to sign out of FirebaseAuth and to close the profile dialog.
        assertNull(FirebaseAuth.getInstance().uid)
        assertTrue(main.supportFragmentManager.fragments.none { it is LoginDialogFragment })
    }
}
