/*
 * Logs onCreate, onStart, onStop and onDestroy of each subclass activity with Timber. Super runs
 * first, and $this tells the instances apart.
 */
package com.cytelix.achievements.presentation.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import timber.log.Timber

abstract class BaseLifecycleLoggerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("onCreate $this")
    }

    override fun onStart() {
        super.onStart()
        Timber.i("onStart $this")
    }

    override fun onStop() {
        super.onStop()
        Timber.i("onStop $this")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.i("onDestroy $this")
    }
}
