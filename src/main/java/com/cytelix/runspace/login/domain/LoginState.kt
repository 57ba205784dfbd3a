/*
 * Names how a user is logged in, each with display text.
 */
package com.cytelix.runspace.login.domain

enum class LoginState(val text: String) {
    GOOGLE("Google"),
    FACEBOOK("Facebook"),
    NONE("None")
}
