// Stand-in for the Google Sign-In step that Google Play services performs (not on this machine):
// answers the sign-in request (GoogleSignInClient.signInIntent) with the result that
// GoogleSignIn.getSignedInAccountFromIntent reads: the device's first Google account, with an ID
// token naming it (claims "sub" and "email"), or a cancelled result when the device has none.
package com.google.android.gms.auth.api.signin

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.json.JSONObject
import java.util.UUID

object SignInStandIn {
    const val ACCOUNT_TYPE = "com.google"

    /** The result code and data the sign-in screen returns for [request]. */
    fun answer(context: Context, request: Intent): Pair<Int, Intent?> {
        require(request.component?.className == SignInHubActivity::class.java.name) { "Not a sign-in request" }
        val email = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).firstOrNull()?.name
            ?: return Activity.RESULT_CANCELED to null
        val id = UUID.nameUUIDFromBytes(email.toByteArray()).toString()
        val account = GoogleSignInAccount.zaa(
            id, idToken(id, email), email, null, null, null, null, Long.MAX_VALUE / 1000, email, emptySet()
        )
        return Activity.RESULT_OK to Intent().putExtra("googleSignInAccount", account)
    }

    /**
     * The token is unsigned, with alg none and an empty signature part, unlike the signed ID
     * tokens Google issues.
     */
    private fun idToken(id: String, email: String): String {
        fun part(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return part(JSONObject().put("alg", "none")) + "." + part(JSONObject().put("sub", id).put("email", email)) + "."
    }
}
