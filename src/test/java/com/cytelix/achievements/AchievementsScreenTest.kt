package com.cytelix.achievements

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.api.BaseAchievementClient
import com.cytelix.achievements.api.Config
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.presentation.AchievementsActivity
import com.google.android.gms.auth.api.signin.SignInStandIn
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class AchievementsScreenTest {

    private class Client(val local: List<RunspaceWorkout>) : BaseAchievementClient<RunspaceWorkout>() {
        override fun hasSubscription() = true
        override fun showPromoScreen(activity: Activity?, subscriptionRequestCode: Int) {}
        override fun syncSubscription(completedListener: (isPremiumContent: Boolean) -> Unit) = completedListener(false)
        override fun fetchAchievements() = local
        override fun getProgramSize() = local.size
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    private fun workout(id: Int, name: String) = RunspaceWorkout(AppSource.RUNSPACE, id, 1_700_000_000_000L + id * 86_400_000L, 1_700_000_000_000L, name, 2.5, 200.0)

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(timber.log.Timber.DebugTree())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() {
        Achievements.googleLogout()
        RxJavaPlugins.reset()
    }

    @Test
    fun signInShowsTheLists() {
        shadowOf(AccountManager.get(context)).addAccount(Account("runner@example.com", SignInStandIn.ACCOUNT_TYPE))
        Achievements.init(context, Config.Builder(AppSource.RUNSPACE, Client(listOf(workout(1, "Quickstart"), workout(2, "Meditation run"))), "client-id")
            .enableInitialSyncFeature().enableResetFeature().build())
        val activity = Robolectric.buildActivity(AchievementsActivity::class.java).setup().get()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        println("DIALOG " + shadowOf(dialog).message + " cm=" + context.getSystemService(ConnectivityManager::class.java).let { it.getNetworkCapabilities(it.activeNetwork) })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        println("REQUEST " + request.intent + " " + request.intent.action)
        val (code, data) = SignInStandIn.answer(activity, request.intent)
        shadowOf(activity).receiveResult(request.intent, code, data)
        idle()
        val rv = activity.findViewById<RecyclerView>(R.id.rvAchievements)
        println("ITEMS " + rv.adapter?.itemCount + " children " + rv.childCount)
        assertEquals(2, rv.adapter!!.itemCount)
    }
}
