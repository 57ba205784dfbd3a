/*
 * Supplies the reminder rows, each carrying its current reminder time.
 */
package com.cytelix.runspace.settings.reminders.data

import com.cytelix.runspace.settings.reminders.ReminderData

interface IRemindersRepository {

    fun getReminderItems(): List<ReminderData>

}
