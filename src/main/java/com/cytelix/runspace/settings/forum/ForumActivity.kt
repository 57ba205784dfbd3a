/*
 * Shows a forum site in a WebView with home, back, forward and refresh buttons, and answers the
 * page's file-upload requests with a camera photo or a gallery image. When the page asks for a
 * file, the WebChromeClient stores the WebView's callback, and a two-option dialog picks the
 * source. The camera path checks the CAMERA permission first. The two result launchers hand the
 * chosen Uri back through the stored callback, or null on cancel or denial. For the camera, the
 * temp file's path is kept in mCurrentPhotoPath between launching the camera and reading its
 * result.
 */
package com.cytelix.runspace.settings.forum

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.createAlertDialogWithOptions
import com.cytelix.runspace.databinding.ActivityForumBinding

import java.io.File
import java.io.IOException

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

import timber.log.Timber

class ForumActivity : AppCompatActivity(), KoinComponent {
    private val FORUM_URL: String = "https://forums.example"


    private lateinit var binding: ActivityForumBinding

    private val resourceProvider by inject<ResourceProvider>()
    /**
     * Set on each file request from the page; the result handlers below answer the page through it
     * with a Uri array or null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri?>>? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Set true when the dialog is shown and false once an option is picked, so a second dialog is
     * not built while this flag is set.
     */
    private var isShowingAlertDialog : Boolean = false
    private val REQUEST_CODE_CAMERA_PERMISSION = 3
    /**
     * Absolute path of the temp file the camera writes to; it is read back when the camera
     * returns, because the capture goes to that file rather than into the result Intent.
     */
    private var mCurrentPhotoPath: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForumBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)


        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowFileAccess = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri?>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true tells the WebView that the app will call filePathCallback itself;
                // it is stored so the asynchronous dialog, permission and result paths can reach
                // it.
                mFilePathCallback = filePathCallback
                openFileChooser()
                return true
            }
        }
        binding.webView.loadUrl(FORUM_URL)
        initializeNavigationButtons()
    }

    private fun initializeNavigationButtons() {
        binding.homeImageView.setOnClickListener { binding.webView.loadUrl(FORUM_URL) }
        binding.backImageView.setOnClickListener { if (binding.webView.canGoBack()) binding.webView.goBack() }
        binding.forwardImageView.setOnClickListener { if (binding.webView.canGoForward()) binding.webView.goForward() }
        binding.refreshImageView.setOnClickListener { binding.webView.reload() }
    }

    private fun openFileChooser(){
        // Order matters: the click handler below treats index 0 as camera and any other index as
        // gallery.
        val dialogOptions = arrayOf(resourceProvider.getString(R.string.camera),
            resourceProvider.getString(R.string.gallery))

        // When the flag is already set, the existing alertDialog is shown again instead of
        // building a new one.
        if (!isShowingAlertDialog) {
            alertDialog = createAlertDialogWithOptions(
                this,
                resourceProvider.getString(R.string.choose_image),
                dialogOptions) {which ->
                isShowingAlertDialog = false
                if (which == 0) {
                    openCamera()
                }else {
                    openGalleryIntent()
                }
            }

        }

        alertDialog?.let{
            isShowingAlertDialog = true
            it.show()
        }

    }

    private fun openCamera() {
        // If the permission is already granted, the camera opens at once; otherwise the answer
        // arrives in onRequestPermissionsResult, which opens the camera or sends null to the page.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openCameraIntent()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA),
                REQUEST_CODE_CAMERA_PERMISSION)

        }
    }

    private fun openCameraIntent() {
        Timber.i("Take photo with the camera")
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (packageManager?.let { takePhotoIntent.resolveActivity(it) } != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app receives a content Uri from FileProvider, and getUriForFile only
                // succeeds if a provider is declared under the authority "<package>.provider".
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    photoFile
                )
                // EXTRA_OUTPUT makes the camera save the full image to photoURI, which is why the
                // result is later read from mCurrentPhotoPath.
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                activityTakePhotoResultLauncher.launch(takePhotoIntent)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val photoName = "photo"
        val imageFileSuffix = ".jpg"

        val foldersDir = this.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)

        // createTempFile puts a generated number between prefix and suffix, for example
        // photo123456.jpg, so repeated captures in the Pictures directory get distinct names.
        val imageFile =
            File.createTempFile(photoName, imageFileSuffix, foldersDir)
        mCurrentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    private fun openGalleryIntent() {
        val pickPhotoIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickPhotoIntent.type = "image/*"
        activityChooseImageResultLauncher.launch(pickPhotoIntent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // when request is cancelled, the results array are empty
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION &&
            (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        ) {
            // Permission granted for this request code, so the camera launch that openCamera
            // deferred goes ahead.
            openCameraIntent()
        } else if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // Permission denied or the request cancelled: null tells the WebView that no file was
            // chosen.
            mFilePathCallback?.onReceiveValue(null)
        }
    }

    /**
     * Both launchers are property initializers, so they register during construction, because
     * registerForActivityResult must be called before the activity is started.
     */
    private val activityTakePhotoResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        val resultCode = activityResult.resultCode
        if (resultCode == Activity.RESULT_OK) {
            takePhotoReceivedActivityResult()
        } else {
            mFilePathCallback?.onReceiveValue(null)
        }
    }

    private val activityChooseImageResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        val resultCode = activityResult.resultCode
        if (resultCode == Activity.RESULT_OK) {
            choosePhotoReceivedActivityResult(activityResult.data)
        } else {
            mFilePathCallback?.onReceiveValue(null)
        }
    }

    private fun takePhotoReceivedActivityResult() {
        var result: Uri? = null
        val mCurrentPhotoFile: String? = mCurrentPhotoPath
        if (mCurrentPhotoFile != null) {
            val file = File(mCurrentPhotoFile)
            // Only an existing file is sent, as a file Uri; if the path is null or the file is
            // missing, nothing is delivered.
            if (file.exists()) {
                result = Uri.fromFile(file)
            }
        }
        if (result != null) {
            mFilePathCallback?.onReceiveValue(arrayOf(result));
        }
    }

    private fun choosePhotoReceivedActivityResult(data: Intent?) {
        // A null result Intent or a missing data Uri delivers nothing to the page.
        val result = data?.data
        if (result != null) {
            mFilePathCallback?.onReceiveValue(arrayOf(result));
        }
    }
}
