// Stand-in for the Firebase Kotlin entry point (com.google.firebase:firebase-common-ktx, not
// served): the receiver of the product extensions such as Firebase.database.
package com.google.firebase.ktx

object Firebase
