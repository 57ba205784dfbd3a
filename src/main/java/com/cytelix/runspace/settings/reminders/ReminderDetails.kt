/*
 * Holds a notification's title, message and channel id, with the launcher mipmap as the default
 * icon.
 */
package com.cytelix.runspace.settings.reminders

import com.cytelix.runspace.R

data class ReminderDetails(
    val title : String,
    val message : String,
    val iconId : Int = R.mipmap.ic_launcher_runspace,
    val channelId: String
)
