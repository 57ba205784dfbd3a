// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): takes the
// provider factory installed; no attestation is made.
package com.google.firebase.appcheck

/** Makes the attestation providers of App Check. */
interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {}

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}
