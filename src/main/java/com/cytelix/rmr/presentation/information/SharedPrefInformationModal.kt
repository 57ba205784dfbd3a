package com.cytelix.rmr.presentation.information

import android.content.Context
import android.content.SharedPreferences

internal object SharedPrefInformationModal {

    private const val SHARED_PREFERENCE_INFORMATION  = "rmr_information_modal"
    const val RMR_INFORMATION_KEY = "rmr_information_key"

    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    /**
     * Initiates the shared preference objects to Information Modal Local Data Source.
     */
    fun init(context: Context?) {
        // First successful call wins; later calls with another context are ignored.
        if (!isInitialized()) {
            // A null context leaves the object uninitialized, so setValue does nothing and
            // getValue reports false.
            context?.getSharedPreferences(SHARED_PREFERENCE_INFORMATION, Context.MODE_PRIVATE)?.also {
                sharedPreferences = it
                editor = it.edit()
            }
        }
    }

    /**
     * Sets value which is indicate that information modal has been shown.
     */
    fun setValue() {
        if (!isInitialized()) return
        editor?.putBoolean(RMR_INFORMATION_KEY, true)
        // One editor is reused for every write; apply persists asynchronously.
        editor?.apply()
    }

    /**
     * Gets value to check if the Information Modal has been shown.
     */
    fun getValue(): Boolean = if (!isInitialized()) {
        false
    } else {
        sharedPreferences?.getBoolean(RMR_INFORMATION_KEY, false) ?: false
    }

    private fun isInitialized() = sharedPreferences != null && editor != null
}
