package com.cytelix.achievements

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AchievementsListener
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.api.BaseAchievementClient
import com.cytelix.achievements.api.Config
import com.cytelix.achievements.domain.UseCaseFactory
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.presentation.AchievementsActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.SignInStandIn
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.cytelix.runspace.RunspaceStart
import java.time.Duration
import org.robolectric.annotation.Config as RobolectricConfig

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class AchievementsTest {

    // The app's client lives in the app; this one hands the library the workouts kept on the device.
    private class Client(val local: MutableList<RunspaceWorkout>) : BaseAchievementClient<RunspaceWorkout>() {
        override fun hasSubscription() = true
        override fun showPromoScreen(activity: Activity?, subscriptionRequestCode: Int) {}
        override fun syncSubscription(completedListener: (isPremiumContent: Boolean) -> Unit) = completedListener(false)
        override fun fetchAchievements() = local.toList()
        override fun getProgramSize() = local.size
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    private fun workout(id: Int, name: String) =
        RunspaceWorkout(AppSource.RUNSPACE, id, 1_700_000_000_000L + id * 86_400_000L, 1_700_000_100_000L, name, 2.5, 180.0)

    private fun init(vararg local: RunspaceWorkout) = Client(local.toMutableList()).also {
        Achievements.init(context, Config.Builder(AppSource.RUNSPACE, it, "client-id")
            .enableInitialSyncFeature().enableResetFeature().build())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /** The device's Google account, as the sign-in step sees it. */
    private fun addAccount(email: String) =
        shadowOf(AccountManager.get(context)).addAccount(Account(email, SignInStandIn.ACCOUNT_TYPE))

    /** Signs in as the app does: Google sign-in, then the ID token handed to the library. */
    private fun signIn(email: String) {
        addAccount(email)
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("client-id").build()
        val (_, data) = SignInStandIn.answer(context, GoogleSignIn.getClient(context, options).signInIntent)
        Achievements.setupGoogleLogin(GoogleSignIn.getSignedInAccountFromIntent(data).result.idToken!!)
        idle()
    }

    private fun remoteNames() = FirebaseFirestore.getInstance().collection("users")
        .document(FirebaseAuth.getInstance().uid!!).collection("total_history").get().result
        .documents.map { it.get("workoutName") }.sortedBy { it.toString() }

    private fun openScreen(): AchievementsActivity =
        Robolectric.buildActivity(AchievementsActivity::class.java).setup().get().also { idle() }

    /** Plays the sign-in screen the activity asked for. */
    private fun answerSignIn(activity: AchievementsActivity) {
        val request = shadowOf(activity).nextStartedActivityForResult
        val (code, data) = SignInStandIn.answer(activity, request.intent)
        shadowOf(activity).receiveResult(request.intent, code, data)
        idle()
    }

    private fun clickDialog(which: Int): AlertDialog = ShadowAlertDialog.getLatestAlertDialog().also {
        it.getButton(which).performClick()
        idle()
    }

    private fun <T : View> AchievementsActivity.view(id: Int) = findViewById<T>(id)

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        AchievementsActivity.currentPage = 0 // the screen reopens on the tab last left, in any test
        RunspaceStart.connectNetwork(context)
    }

    @After
    fun tearDown() {
        Achievements.googleLogout()
        RxJavaPlugins.reset()
    }

    @Test
    fun createAchievementStoresTheWorkoutUnderTheSignedInUser() {
        init()
        signIn("creator@example.com")
        var created: Boolean? = null
        Achievements.createAchievement(workout(7, "Quickstart"), object : AchievementsListener<Boolean, Throwable> {
            override fun onSuccess(response: Boolean) { created = response }
            override fun onFailure(error: Throwable) = throw error
        })
        idle()

        assertEquals(true, created)
        assertEquals(listOf("Quickstart"), remoteNames())
    }

    @Test
    fun googleLoginUploadsOnlyTheLocalWorkoutsMissingRemotelyAndLogoutSignsOut() {
        val client = init(workout(1, "Quickstart"))
        signIn("syncer@example.com")
        assertEquals(listOf("Quickstart"), remoteNames())

        Achievements.googleLogout()
        assertNull(FirebaseAuth.getInstance().currentUser)
        client.local += workout(2, "Meditation run")
        signIn("syncer@example.com")

        assertEquals(listOf("Meditation run", "Quickstart"), remoteNames())
    }

    @Test
    fun removingAnAchievementThatIsNotStoredAnswersFalse() {
        init(workout(1, "Quickstart"))
        signIn("remover@example.com")

        val removed = UseCaseFactory.getRunspaceAchievementRemover().removeAchievement(workout(9, "Never saved")).test()
        idle()

        removed.assertValue(false)
        assertEquals(listOf("Quickstart"), remoteNames())
    }

    @Test
    fun signingInFromThePromptShowsTheCurrentAndTotalLists() {
        init(workout(1, "Quickstart"), workout(2, "Meditation run"))
        addAccount("viewer@example.com")
        val activity = openScreen()

        assertEquals(context.getString(R.string.achievements_request_login), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        answerSignIn(activity)

        assertEquals(View.VISIBLE, activity.view<View>(R.id.tvLoggedIn).visibility)
        assertEquals(2, activity.view<RecyclerView>(R.id.rvAchievements).adapter!!.itemCount)
        activity.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()
        assertEquals(2, activity.view<RecyclerView>(R.id.rvTotalHistory).adapter!!.itemCount)
        assertEquals("2", activity.view<TextView>(R.id.totalWorkoutsCounter).text.toString())
    }

    @Test
    fun deletingAnAchievementAsksFirstThenRemovesIt() {
        init(workout(1, "Quickstart"), workout(2, "Meditation run"))
        signIn("deleter@example.com")
        val activity = openScreen()
        answerSignIn(activity)
        activity.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()

        val list = activity.view<RecyclerView>(R.id.rvTotalHistory)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moreIcon).performClick()
        assertEquals(context.getString(R.string.achievements_remove_dialog), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        clickDialog(AlertDialog.BUTTON_POSITIVE)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("1", activity.view<TextView>(R.id.totalWorkoutsCounter).text.toString())
        assertEquals(listOf("Quickstart"), remoteNames())
    }

    @Test
    fun syncReplacesTheRemoteAchievementsWithTheLocalOnes() {
        init(workout(1, "Quickstart"), workout(2, "Meditation run"))
        signIn("resetter@example.com")
        Achievements.createAchievement(workout(3, "Only remote"))
        idle()
        val activity = openScreen()
        answerSignIn(activity)

        activity.view<View>(R.id.tvSync).performClick()
        assertEquals(context.getString(R.string.achievements_sync_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        clickDialog(AlertDialog.BUTTON_POSITIVE)

        assertEquals(context.getString(R.string.achievements_sync_done_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(listOf("Meditation run", "Quickstart"), remoteNames())
    }

    @Test
    fun offlineTheScreenSaysSoAndOffersSignIn() {
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        init(workout(1, "Quickstart"))
        val activity = openScreen()

        assertEquals(context.getString(R.string.achievements_no_internet_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.tvLogin).visibility)
        assertTrue(shadowOf(activity).nextStartedActivityForResult == null)
    }
}
