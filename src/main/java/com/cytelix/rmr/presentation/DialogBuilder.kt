/*
 * Builds and shows, in one call, an alert dialog with a title, a message and a single positive
 * button.
 */
package com.cytelix.rmr.presentation

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

internal object DialogBuilder {

    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        positiveOnClickListener: DialogInterface.OnClickListener?
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        // Back press and touches outside cannot dismiss it, so the positive button is the way to
        // close it.
        builder.setCancelable(false)
        builder.setPositiveButton(positiveButtonText, positiveOnClickListener)
        builder.create().show()
    }
}
