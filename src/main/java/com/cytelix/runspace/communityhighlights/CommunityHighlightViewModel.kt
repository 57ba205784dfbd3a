/*
 * Validates signup email input: empty text fails, otherwise the platform's email pattern must
 * match the whole string.
 */
package com.cytelix.runspace.communityhighlights

import android.text.TextUtils
import android.util.Patterns
import com.cytelix.runspace.base.mvvm.BaseViewModel

class CommunityHighlightViewModel : BaseViewModel() {

    fun isValidEmailAddress(email: String): Boolean {
        return if (TextUtils.isEmpty(email)) {
            false
        } else Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
