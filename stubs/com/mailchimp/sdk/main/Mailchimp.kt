// Stand-in for the Mailchimp SDK (com.mailchimp.sdk, not served; its real client sends contacts to
// the Mailchimp audience): keeps the contacts it is given in this process, one per e-mail address,
// a later one replacing the earlier. Each job finishes at once; a contact with no address fails.
package com.mailchimp.sdk.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mailchimp.sdk.api.model.Contact
import com.mailchimp.sdk.core.MailchimpSdkConfiguration
import com.mailchimp.sdk.core.work.WorkStatus
import java.util.UUID

class Mailchimp private constructor() {

    private val jobs = HashMap<UUID, WorkStatus>()

    /** The contacts kept, by e-mail address. */
    val contacts: Map<String, Contact>
        get() = synchronized(storedContacts) { HashMap(storedContacts) }

    fun createOrUpdateContact(contact: Contact): UUID {
        val id = UUID.randomUUID()
        val status = if (contact.emailAddress.isBlank()) {
            WorkStatus.FAILED
        } else {
            synchronized(storedContacts) { storedContacts[contact.emailAddress] = contact }
            WorkStatus.FINISHED
        }
        synchronized(jobs) { jobs[id] = status }
        return id
    }

    fun getStatusByIdLiveData(id: UUID): LiveData<WorkStatus> =
        MutableLiveData<WorkStatus>().apply { synchronized(jobs) { jobs[id] }?.let { postValue(it) } }

    companion object {
        private val storedContacts = LinkedHashMap<String, Contact>()
        private var instance: Mailchimp? = null

        @JvmStatic
        fun initialize(configuration: MailchimpSdkConfiguration) {
            instance = Mailchimp()
        }

        @JvmStatic
        fun sharedInstance(): Mailchimp = checkNotNull(instance) { "Mailchimp.initialize was not called" }
    }
}
