/*
 * Runs the splash flow: it checks for the main expansion file in the app's OBB directory, then
 * either runs the view model's setup directly or first starts the expansion downloader. When a
 * download is needed, a client stub connects this activity to RunSpaceDownloaderService, and state
 * callbacks update the status text. Setup finishes by navigating to the main activity. The
 * optional notification permission prompt happens before the download starts.
 */
package com.cytelix.runspace.splash

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Messenger
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.android.vending.expansion.downloader.Constants
import com.google.android.vending.expansion.downloader.DownloadProgressInfo
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller
import com.google.android.vending.expansion.downloader.IDownloaderClient
import com.google.android.vending.expansion.downloader.IDownloaderService
import com.google.android.vending.expansion.downloader.IStub
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseActivity
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.databinding.ActivitySplashBinding
import com.cytelix.runspace.extentionfile.RunSpaceDownloaderService
import com.cytelix.runspace.notification.NotificationPermissionManager
import com.cytelix.runspace.settings.domain.UserSettings
import org.koin.android.ext.android.getKoin
import java.io.File
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class SplashActivity : BaseActivity<SplashViewModel>(), IDownloaderClient {

    private lateinit var binding: ActivitySplashBinding

    /**
     * Proxy to the downloader service. It is set only in onServiceConnected and is used there to
     * register this client's messenger.
     */
    private var remoteService: IDownloaderService? = null
    /**
     * Stays null unless the downloader reports that a download is required. The lifecycle
     * callbacks then connect and disconnect it through null-safe calls.
     */
    private var downloaderClientStub: IStub? = null

    /**
     * Guards against a repeated STATE_COMPLETED callback. Without it, runSetupProcess would run
     * again each time that callback arrives.
     */
    private var isCompleted = false

    override val viewModel: SplashViewModel by viewModels()

    /**
     * The request callback continues the flow that onCreate stopped. If permission is granted, the
     * download starts; if it is denied, setup runs without the downloader.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->
        if (isGranted) {
            startExpansionFileDownloadProcess()
        } else {
            viewModel.runSetupProcess()
        }
    }

    /**
     * Resolved from Koin the first time it is read, in onCreate, and cached for the rest of the
     * activity's life.
     */
    private val userSettings: UserSettings by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<UserSettings>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This flag is reset every time onCreate runs, before the layout is shown.
        userSettings.isSubscriptionActivated = false

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Counted each time onCreate runs.
        userSettings.incrementAppStartCount()

        // Any emission from the setup LiveData navigates to the main activity and closes the
        // splash. The value it carries is ignored.
        viewModel.setupProcessLiveData.observe(this) {
             IntentNavigator.goToMainActivity(this@SplashActivity)
             finish()
        }

        // The expected main expansion file name is fixed. Its presence in obbDir alone decides
        // whether the downloader is involved.
        val obbFile =
            File(obbDir, "main.102005.com.cytelix.runspace.obb")

        if (obbFile.exists()) {
            Timber.i("Extenuation file exist!")
            viewModel.runSetupProcess()
        } else {
            Timber.i("Extenuation file not exist!")

            // Only a false result starts the permission request. The launcher callback then drives
            // the next step, so the early return stops the rest of the download path from running
            // twice.
            if (NotificationPermissionManager.PushNotificationManager.isNotificationEnabled(
                    this@SplashActivity
                ) == false
            ) {
                NotificationPermissionManager.launchPermission(
                    notificationPermissionLauncher,
                    this
                )
                return
            }

            // Here the download is started and setup runs straight away, without waiting for
            // STATE_COMPLETED.
            startExpansionFileDownloadProcess()
            viewModel.runSetupProcess()
        }
    }

    private fun startExpansionFileDownloadProcess() {
        try {
            // This intent reopens this activity. It is wrapped as the PendingIntent the downloader
            // uses to return the user here, and CLEAR_TOP reuses an existing instance instead of
            // stacking a new one.
            val intent = Intent(this@SplashActivity, SplashActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // From Android 12, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added only on those versions.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this@SplashActivity,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(this,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            // The marshaller decides whether the files still need fetching. NO_DOWNLOAD_REQUIRED
            // means nothing is started and no stub is created.
            val startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(
                this,
                pendingIntent,
                RunSpaceDownloaderService::class.java
            )

            if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                downloaderClientStub =
                    DownloaderClientMarshaller.CreateStub(this, RunSpaceDownloaderService::class.java)

                if (downloaderClientStub != null) {
                    downloaderClientStub?.connect(this)
                }
            }
        } catch (e: Exception) {
            // Any failure while starting the download is only printed. The splash then waits for
            // setup, if it was already started, or stays on screen.
            e.printStackTrace()
        }
    }

    /**
     * Returns the paths of the main and patch files under shared external storage, main first. The
     * result is empty if storage is not mounted or the directory is missing.
     */
    fun getAPKExpansionFiles(ctx: Context, mainVersion: Int, patchVersion: Int): Array<String> {
        val packageName =  ctx.packageName;
        val ret: MutableList<String> = ArrayList()
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // Build the full path to the app's expansion files
            val root = Environment.getExternalStorageDirectory()
            // Example: root /sdcard, package p and main version 3 give <root><EXP_PATH>p, then
            // main.3.p.obb inside it.
            val expPath = File(root.toString() + Constants.EXP_PATH + packageName)

            // Check that expansion file path exists
            if (expPath.exists()) {
                // A version of zero or below skips that file. Each path is added only if it exists
                // as a regular file.
                if (mainVersion > 0) {
                    val strMainPath: String =
                        expPath.toString() + File.separator + "main." + mainVersion + "." + packageName + ".obb"
                    val main = File(strMainPath)
                    if (main.isFile) {
                        ret.add(strMainPath)
                    }
                }
                if (patchVersion > 0) {
                    val strPatchPath: String =
                        expPath.toString() + File.separator + "patch." + patchVersion + "." + packageName + ".obb"
                    val main = File(strPatchPath)
                    if (main.isFile) {
                        ret.add(strPatchPath)
                    }
                }
            }
        }
        return ret.toTypedArray()
    }

    override fun onStart() {
        // Pairs with onStop so the stub is connected only while the activity is visible. Before a
        // download has begun, the stub is null and nothing happens.
        downloaderClientStub?.connect(this)
        super.onStart()
    }

    override fun onStop() {
        downloaderClientStub?.disconnect(this)
        super.onStop()
    }

    /**
     * Builds a proxy to the service's messenger, then hands over this client's messenger so the
     * service can send state callbacks back here.
     */
    override fun onServiceConnected(m: Messenger?) {
        remoteService = DownloaderServiceMarshaller.CreateProxy(m)
        remoteService?.onClientUpdated(downloaderClientStub?.messenger)
    }

    override fun onDownloadStateChanged(newState: Int) {
        when (newState) {
            IDownloaderClient.STATE_IDLE -> {
                binding.statusTextView.setText(getString(R.string.udle))
            }

            IDownloaderClient.STATE_FETCHING_URL -> {
                binding.statusTextView.setText(getString(R.string.fetching_url))
            }

            IDownloaderClient.STATE_CONNECTING -> {
                binding.statusTextView.setText(getString(R.string.connecting))
            }

            IDownloaderClient.STATE_DOWNLOADING -> {
                binding.statusTextView.setText(getString(R.string.dowlanding))
            }

            // Only this state moves the flow on. Every other state just shows its status string.
            IDownloaderClient.STATE_COMPLETED -> {
                binding.statusTextView.setText(getString(R.string.sate_completed))

                if (!isCompleted) {
                    isCompleted = true
                    viewModel.runSetupProcess()
                }
            }

            IDownloaderClient.STATE_PAUSED_BY_REQUEST -> {
                binding.statusTextView.setText(getString(R.string.pause_by_request))
            }

            IDownloaderClient.STATE_PAUSED_ROAMING -> {
                binding.statusTextView.setText(getString(R.string.pause_roaming))
            }

            IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE -> {
                binding.statusTextView.setText(getString(R.string.sdcard_unavailable))
            }

            IDownloaderClient.STATE_FAILED_UNLICENSED -> {
                binding.statusTextView.setText(getString(R.string.failed_unlicensed))
            }

            IDownloaderClient.STATE_FAILED_FETCHING_URL -> {
                binding.statusTextView.setText(getString(R.string.failed_fetch))
            }

            IDownloaderClient.STATE_FAILED_CANCELED -> {
                binding.statusTextView.setText(getString(R.string.canceld))
            }

            IDownloaderClient.STATE_FAILED -> {
                binding.statusTextView.setText(getString(R.string.failed))
            }

            IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION -> {
                binding.statusTextView.setText(getString(R.string.wifi_disabled_need_cellular_permission))
            }

            IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION -> {
                binding.statusTextView.setText(getString(R.string.need_cellular_permisson))
            }

            else -> binding.statusTextView.setText(getString(R.string.unknown_state))
        }
    }

    /**
     * Progress updates are not shown; only state changes update the UI.
     */
    override fun onDownloadProgress(progress: DownloadProgressInfo) {

    }
}
