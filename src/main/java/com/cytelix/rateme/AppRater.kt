/*
 * Runs the app-rating prompts: the Play in-app review flow, and a two-step custom dialog flow that
 * first asks like or dislike, then offers a store rating or feedback. Appirater supplies the rated
 * and refused state, the store link and the feedback action, and the interceptor objects receive
 * the rating and feedback events. init must run first, because it opens the preferences that hold
 * the in-app-review flag. The host activity must forward onPause and onResume, because startRateMe
 * uses the pause flag to tell whether the review sheet covered the activity.
 */
package com.cytelix.rateme

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.sbstrm.appirater.Appirater
import com.cytelix.apprater.R
import com.cytelix.rateme.dialog.RateMeDialog
import timber.log.Timber

object AppRater {

    /**
     * Preference key for the flag that records that the in-app review was seen on top of the
     * activity.
     */
    private const val IN_APP_REVIEW_DISPLAYED = "IN_APP_REVIEW_DISPLAYED"

    /**
     * Set by onPause and cleared by onResume and startRateMe, so it is true only if the activity
     * paused after the review flow started.
     */
    private var isActivityPaused = false

    /**
     * Stays null until init runs, and while it is null the flag reads as false and writes to it
     * are dropped.
     */
    private var sharedPref: SharedPreferences? = null

    fun init(
        context: Context,
        cases: List<RateCase>,
        rateDialogFragment: () -> RateMeDialog
    ) {
        // The preferences file is named after this object's class, so the flag lives apart from
        // the app's own preferences.
        sharedPref = context.getSharedPreferences(this::class.java.name, Context.MODE_PRIVATE)
        AppRaterEventInterceptor.init(context, cases, rateDialogFragment)
    }

    fun onPause() {
        isActivityPaused = true
    }

    fun onResume() {
        isActivityPaused = false
    }

    /**
     * No onError is passed here, so if the review request fails, nothing is opened and no event is
     * reported.
     */
    fun startRateMe(
        activity: Activity
    ) {
        // Resetting the flag means an earlier pause cannot be mistaken for the review sheet
        // appearing.
        isActivityPaused = false

        showInAppReviewPopUp(
            activity,
            {
                // A paused activity means the in-app review flow was shown on top of it
                if (!isActivityPaused) {
                    // If the activity never paused, the review sheet was presumably not shown, so
                    // the user is sent to the store through Appirater.
                    rateApp(activity)
                } else {
                    // onRateTriggered is reported only on the first displayed review, because the
                    // flag is then set and kept true.
                    if (!wasInAppReviewDisplayed()) {
                        AppRaterActionsInterceptorProxy.onRateTriggered()
                    }
                    setWasInAppReviewDisplayed(true)
                }
                AppRaterEventInterceptor.onRateActionTriggered()
            }
        )
    }

    /**
     * First requests ReviewInfo, then launches the flow with it. onComplete is attached as a
     * completion listener, so it runs whether the launch succeeds or fails. onError runs only when
     * the request itself fails.
     */
    fun showInAppReviewPopUp(
        activity: Activity,
        onComplete:  () -> Unit,
        onError: ((Exception) -> Unit)? = null,
    ) {
        val manager = ReviewManagerFactory.create(activity)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    onComplete()
                }
            } else {
                Timber.e(request.exception)
                // The task's exception can be null, so a RuntimeException is put in its place so
                // that onError always gets a value.
                onError?.invoke(request.exception ?: RuntimeException("Something went wrong while trying to request in-app review"))
            }
        }
    }

    fun showRating(
        activity: Activity,
        appName: String,
        theme: RatingTheme = RatingTheme.LIGHT,
        @ColorRes positiveButtonBgColor: Int = R.color.rate_me_button_positive_color,
        onActionDetected: ((RatingAction) -> Unit)
    ) {
        // When rating is no longer allowed, no dialog appears and the caller gets CLOSE at once.
        if (canRateApp(activity).not()) {
            onActionDetected(RatingAction.CLOSE)
            return
        }

        showFirstDialog(activity, appName, theme, positiveButtonBgColor, onActionDetected)
    }

    fun isAlreadyRated(activity: Activity): Boolean {
        val alreadyRated = Appirater.alreadyRated(activity)
        Timber.i("Appirater already rated: $alreadyRated")
        return alreadyRated
    }

    fun isAlreadyRefused(activity: Activity): Boolean {
        val alreadyRefused = Appirater.alreadyRefused(activity)
        Timber.i("Appirater already refused: $alreadyRefused")
        return alreadyRefused
    }

    fun wasInAppReviewDisplayed(): Boolean {
        return sharedPref?.getBoolean(IN_APP_REVIEW_DISPLAYED, false) ?: false
    }

    fun setWasInAppReviewDisplayed(value: Boolean) {
        sharedPref?.edit()?.putBoolean(IN_APP_REVIEW_DISPLAYED, value)?.apply()
    }

    fun canRateApp(activity: Activity): Boolean {
        // Rating is offered only while the app is not rated, not refused and has not shown the
        // in-app review. For example, a user who refused once gets false here from then on.
        return isAlreadyRated(activity).not() && isAlreadyRefused(activity).not() && wasInAppReviewDisplayed().not()
    }

    fun rateApp(activity: Activity) {
        // The rate event is reported only if Appirater does not yet count the app as rated, so
        // later calls do not count twice.
        if (isAlreadyRated(activity).not()) {
            AppRaterActionsInterceptorProxy.onRateTriggered()
        }
        AppRaterEventInterceptor.onRateActionTriggered()
        // The store link format is set just before rate is called.
        Appirater.marketLink = "market://details?id=%s"
        Appirater.rate(activity)
    }

    fun sendFeedback(activity: Activity, appName: String) {
        if (isAlreadyRefused(activity).not()) {
            AppRaterActionsInterceptorProxy.onFeedbackTriggered()
        }
        Appirater.sendFeedback(activity, appName)
        AppRaterEventInterceptor.onFeedbackActionTriggered()
    }

    fun showFirstDialog(
        activity: Activity,
        appName: String,
        theme: RatingTheme,
        @ColorRes positiveButtonBgColor: Int,
        onActionDetected: ((RatingAction) -> Unit)
    ) {
        val dialogData = DialogData(
            contentView = R.layout.rate_custom_dialog,
            title = activity.getString(R.string.rate_me_title_1),
            question = activity.getString(R.string.rate_me_content_1),
            theme = theme,
            positiveButtonBgColor = positiveButtonBgColor
        )

        // A button click calls the listener and then dismisses the dialog, which also fires
        // onDismissed. This flag stops that second call from reporting CLOSE. For example, tapping
        // Like reports LIKE, opens page two and sets the flag, so the dismiss that follows reports
        // nothing.
        var dismissByAction = false
        val dialogActionListener = object : DialogActionListener {
            override fun onPositiveClicked() {
                onActionDetected(RatingAction.LIKE)
                showRateDialogPositive(activity, theme, positiveButtonBgColor, onActionDetected)

                dismissByAction = true
            }

            override fun onNegativeClicked() {
                onActionDetected(RatingAction.DISLIKE)
                showRateDialogNegative(activity, appName, theme, positiveButtonBgColor, onActionDetected)

                dismissByAction = true
            }

            override fun onDismissed() {
                if (dismissByAction.not()) {
                    onActionDetected(RatingAction.CLOSE)
                }
            }
        }

        val dialogSettings = object : DialogSettings {
            override fun getPositiveButton(dialog: Dialog) = dialog.findViewById<View>(R.id.buttonLike)
            override fun getNegativeButton(dialog: Dialog) = dialog.findViewById<View>(R.id.buttonDislike)
            override fun setCustomSettings(dialog: Dialog) {
                val askMeLater = dialog.findViewById<TextView>(R.id.textViewAskMeLater)
                askMeLater.text = activity.getString(R.string.rate_me_ask_me_later)
                // Ask me later only dismisses the dialog, so with the flag still false it is
                // reported as CLOSE.
                askMeLater.setOnClickListener { dialog.dismiss() }
            }
        }

        showDialog(activity, dialogData, dialogSettings, dialogActionListener)
    }

    /**
     * Second page after Like: its positive button leads to rateApp.
     */
    fun showRateDialogPositive(
        activity: Activity,
        theme: RatingTheme,
        @ColorRes positiveButtonBgColor: Int,
        onActionDetected: ((RatingAction) -> Unit)
    ) {
        val dialogData = DialogData(
            contentView = R.layout.rate_custom_dialog_page_2,
            title = activity.getString(R.string.rate_me_title_2),
            question = activity.getString(R.string.rate_me_content_2),
            theme = theme,
            positiveButtonBgColor = positiveButtonBgColor
        )

        showSecondDialog(
            activity,
            dialogData,
            onActionDetected,
        ) { rateApp(activity) }
    }

    /**
     * Uses the same layout and strings as the Like page; only the positive action differs, since
     * it sends feedback instead.
     */
    fun showRateDialogNegative(
        activity: Activity,
        appName: String,
        theme: RatingTheme,
        @ColorRes positiveButtonBgColor: Int,
        onActionDetected: ((RatingAction) -> Unit)
    ) {
        val dialogData = DialogData(
            contentView = R.layout.rate_custom_dialog_page_2,
            title = activity.getString(R.string.rate_me_title_2),
            question = activity.getString(R.string.rate_me_content_2),
            theme = theme,
            positiveButtonBgColor = positiveButtonBgColor
        )

        showSecondDialog(
            activity,
            dialogData,
            onActionDetected,
        ) { sendFeedback(activity, appName) }
    }

    /**
     * There is no dismiss guard here, so every way of closing this dialog reports CLOSE, including
     * the positive click, which dismisses after running its action. The negative button uses the
     * listener's default no-op and then dismisses.
     */
    fun showSecondDialog(
        activity: Activity,
        dialogData: DialogData,
        onActionDetected: ((RatingAction) -> Unit),
        onPositiveCLiked: () -> Unit
    ) {
        val dialogActionListener = object : DialogActionListener {
            override fun onPositiveClicked() {
                onPositiveCLiked()
            }

            override fun onDismissed() {
                onActionDetected(RatingAction.CLOSE)
            }
        }

        val dialogSettings = object : DialogSettings {
            override fun getPositiveButton(dialog: Dialog) = dialog.findViewById<View>(R.id.buttonPositive)
            override fun getNegativeButton(dialog: Dialog) = dialog.findViewById<View>(R.id.buttonNegative)
        }

        showDialog(activity, dialogData, dialogSettings, dialogActionListener)
    }

    /**
     * The layout must contain textViewTitle and textViewQuestion, and the views returned by
     * settings must exist in it. Each button calls the listener first and then dismisses the
     * dialog, so onDismissed always comes after the click callback.
     */
    fun showDialog(
        activity: Activity,
        dialogData: DialogData,
        settings: DialogSettings,
        actionListener: DialogActionListener? = null
    ) {
        val theme = when (dialogData.theme) {
            RatingTheme.LIGHT -> R.style.RaterThemeLight
            RatingTheme.DARK -> R.style.RaterThemeDark
        }

        val dialog = Dialog(activity, theme)
        dialog.setContentView(dialogData.contentView)

        val textViewTitle = dialog.findViewById<TextView>(R.id.textViewTitle)
        val textViewQuestion = dialog.findViewById<TextView>(R.id.textViewQuestion)

        textViewTitle.text = dialogData.title
        textViewQuestion.text = dialogData.question

        val positiveButton = settings.getPositiveButton(dialog)
        // The tint is applied to the button's existing background drawable, so that background
        // must not be null.
        positiveButton.background.setTint(ContextCompat.getColor(activity, dialogData.positiveButtonBgColor))
        positiveButton.setOnClickListener {
            actionListener?.onPositiveClicked()
            dialog.dismiss()
        }

        val negativeButton = settings.getNegativeButton(dialog)
        negativeButton.setOnClickListener {
            actionListener?.onNegativeClicked()
            dialog.dismiss()
        }

        dialog.setOnDismissListener { actionListener?.onDismissed() }

        // Custom settings run after the standard wiring, so they can add extra views or replace
        // what was set above.
        settings.setCustomSettings(dialog)

        // If the activity is finishing or destroyed, the dialog is never shown, so no dismiss
        // fires and the caller gets no CLOSE.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }

    data class DialogData(
        @LayoutRes val contentView: Int,
        val title: String,
        val question: String,
        val theme: RatingTheme,
        @ColorRes val positiveButtonBgColor: Int,
    )

    /**
     * Every method has an empty default, so each listener overrides only the clicks it handles.
     */
    interface DialogActionListener {
        fun onPositiveClicked() {}
        fun onNegativeClicked() {}
        fun onDismissed() {}
    }

    /**
     * Supplies the two button views from the inflated layout. setCustomSettings is optional and
     * runs last.
     */
    interface DialogSettings {
        fun getPositiveButton(dialog: Dialog): View
        fun getNegativeButton(dialog: Dialog): View
        fun setCustomSettings(dialog: Dialog) {}
    }

    /**
     * LIKE and DISLIKE come only from the first dialog, and CLOSE comes from dismissals or from
     * showRating when rating is not allowed.
     */
    enum class RatingAction {
        LIKE, DISLIKE, CLOSE
    }

    /**
     * Chooses between the RaterThemeLight and RaterThemeDark styles in showDialog.
     */
    enum class RatingTheme {
        LIGHT, DARK
    }
}
