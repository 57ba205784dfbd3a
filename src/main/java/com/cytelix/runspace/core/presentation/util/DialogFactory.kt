/*
 * Builds AlertDialogs for confirmation, acknowledgement, plain information and picking from a
 * list. Each dialog is returned unshown, so the caller decides when to call show(). Button clicks
 * are forwarded to a DialogListener, whose methods default to no-ops, or to an index callback for
 * list dialogs.
 */
package com.cytelix.runspace.core.presentation.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.view.Gravity
import android.widget.TextView
import com.cytelix.runspace.R

fun Context.createAlertDialog(message: String, listener: DialogListener): AlertDialog {
    return AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(getString(R.string.yes)) { _, _ ->
            listener.onPositiveResult()
        }
        .setNegativeButton(getString(R.string.no)) { _, _ ->
            listener.onNegativeResult()
        }
        .create()
}

/**
 * setCancelable(false) blocks the back press and outside taps, so OK is the only way to close the
 * dialog and onPositiveResult is the only callback.
 */
fun Context.createSimpleAlertDialog(message: String, listener: DialogListener): AlertDialog {
    return AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(getString(R.string.ok)) { _, _ ->
            listener.onPositiveResult()
        }
        .setCancelable(false)
        .create()
}

fun createInformativeAlertDialog(context: Context, title: String, message: String): AlertDialog {
    val titleView = TextView(context).apply {
        text = title
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        typeface = Typeface.DEFAULT_BOLD
        textSize = 22f
        setTextColor(Color.BLACK)
        // Padding values are raw pixels (left 10, top 15, right 15, bottom 10), so the spacing
        // looks smaller on denser screens.
        setPadding(10, 15, 15, 10)
    }
    // A null click listener on OK means the button only dismisses the dialog.
    return AlertDialog.Builder(context)
        .setCustomTitle(titleView)
        .setMessage(message)
        .setPositiveButton(context.getString(R.string.ok), null)
        .create()
}

/**
 * A back press or outside tap also calls onNegativeResult, so cancelling counts the same as
 * pressing the negative button.
 */
fun Context.createAlertDialogWitTitleAndButtons(title: String?, message: String?, positiveButton: String?, negativeButton: String?, listener: DialogListener): AlertDialog {
    return AlertDialog.Builder(this).setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButton) { _, _ ->
            listener.onPositiveResult()
        }
        .setNegativeButton(negativeButton) { _, _ ->
            listener.onNegativeResult()
        }.setOnCancelListener {
            listener.onNegativeResult()
        }
        .create()
}

/**
 * Same wiring as the nullable-String overload, but it takes a SpannableString title so styled text
 * is kept.
 */
fun Context.createAlertDialogWitTitleAndButtons(title: SpannableString, message: String, positiveButton: String, negativeButton: String, listener: DialogListener): AlertDialog {
    return AlertDialog.Builder(this).setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButton) { _, _ ->
            listener.onPositiveResult()
        }
        .setNegativeButton(negativeButton) { _, _ ->
            listener.onNegativeResult()
        }.setOnCancelListener {
            listener.onNegativeResult()
        }
        .create()
}

/**
 * which is the zero-based position in items, and picking a row also dismisses the dialog.
 */
fun createAlertDialogWithOptions(context: Context, title: String, items: Array<String>, onItemSelectedListener: ((Int) -> Unit)): AlertDialog{
    return AlertDialog.Builder(context)
        .setTitle(title)
        .setItems(items) { _, which ->
            onItemSelectedListener.invoke(which)
        }
        .create()
}
