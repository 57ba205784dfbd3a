// Stand-in for a Firebase Cloud Messaging message (not served): its notification part.
package com.google.firebase.messaging

class RemoteMessage(val notification: Notification?) {

    class Notification(val body: String?)
}
