/*
 * Stores, lists and removes a user's shared purchase records in the Firebase Realtime Database,
 * under the "purchaseToken" node and then one child per user uid. Within a user's node, each
 * record sits under a key built from the purchase's app id and item id. Saving and marking both
 * overwrite that whole record, with the removed flag false for a save and the caller's value for a
 * mark. Deleting drops the node, and fetching reads every record for the user once. Each result is
 * reported asynchronously through the listener.
 */
package com.cytelix.subscription.sharing.data

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.sharing.PurchasedItemsListener
import com.cytelix.subscription.sharing.domain.SharedPurchaseData
import com.cytelix.subscription.sharing.domain.repository.SubscriptionRepository
import com.cytelix.subscription.sharing.domain.toSharedPurchaseData
import timber.log.Timber

class SubscriptionFirebaseRepository : SubscriptionRepository {

    /**
     * The reference is resolved on first use, so the Firebase database instance is not touched
     * until one of the operations runs.
     */
    private val dbRef by lazy {
        Firebase.database.getReference(DB_PURCHASE_TOKEN)
    }

    override fun saveSubscriptionPurchaseData(
        userUid: String,
        purchaseData: PurchaseData,
        listener: PurchasedItemsListener<PurchaseData>?
    ) {
        Timber.d("Saving $purchaseData for user $userUid")

        val purchaseKey = getPurchaseKey(purchaseData)
        // A fresh save always writes the removed flag as false, replacing any earlier record under
        // the same key, including one previously marked removed.
        val data = purchaseData.toSharedPurchaseData(false)
        dbRef
            .child(userUid).child(purchaseKey).setValue(data)
            .addOnSuccessListener {
                Timber.d("$data saved successfully")
                listener?.onSuccess(purchaseData)
            }
            .addOnFailureListener {
                val message = "Saving failed: ${it.message}"
                Timber.e(message)
                listener?.onError(it)
            }
    }

    override fun fetchSubscriptionPurchaseDataList(
        userUid: String, listener: PurchasedItemsListener<List<SharedPurchaseData>>
    ) {
        Timber.d("Fetching purchased items list for user $userUid")

        // A single-value read delivers the current contents of the user's node once and then
        // detaches, so later changes are not pushed to the listener.
        dbRef
            .child(userUid).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val items = ArrayList<SharedPurchaseData>()

                    for (snapshot in dataSnapshot.children) {
                        val sharedPurchaseData = snapshot.getValue(SharedPurchaseData::class.java)
                        // A child that cannot be mapped to SharedPurchaseData comes back null and
                        // is left out. A user with no node, or an empty one, gets an empty list on
                        // the success path rather than an error.
                        sharedPurchaseData?.let { items.add(it) }
                    }

                    Timber.d("Purchased items fetched successfully")
                    listener?.onSuccess(items)
                }

                override fun onCancelled(error: DatabaseError) {
                    val message = "Fetching failed: ${error.message}"
                    Timber.e(message)
                    // Only the error's message text is carried into the new Throwable, so the
                    // DatabaseError's code and details do not reach the listener.
                    listener?.onError(Throwable(error.message))
                }
            })
    }

    override fun deleteSubscriptionPurchaseData(
        userUid: String,
        purchaseData: PurchaseData,
        listener: PurchasedItemsListener<PurchaseData>?
    ) {
        Timber.d("Deleting $purchaseData for user $userUid")

        val purchaseKey = getPurchaseKey(purchaseData)
        // The key is derived exactly as on save, so this removes the node written for the same app
        // id and item id.
        dbRef
            .child(userUid).child(purchaseKey).removeValue()
            .addOnSuccessListener {
                Timber.d("$purchaseData deleted successfully")
                listener?.onSuccess(purchaseData)
            }
            .addOnFailureListener {
                val message = "Deleting failed: ${it.message}"
                Timber.e(message)
                listener?.onError(it)
            }
    }

    override fun markRemovedState(
        userUid: String,
        purchaseData: PurchaseData,
        isRemoved: Boolean,
        listener: PurchasedItemsListener<PurchaseData>?
    ) {
        Timber.d("Marking Removed state isRemoved: $isRemoved for $purchaseData for user $userUid")

        val data = purchaseData.toSharedPurchaseData(isRemoved)
        val purchaseKey = getPurchaseKey(purchaseData)
        // setValue replaces the whole record rather than patching the flag, so it writes every
        // field from purchaseData and creates the node if none exists.
        dbRef
            .child(userUid).child(purchaseKey).setValue(data)
            .addOnSuccessListener {
                Timber.d("$data marked removed state successfully")
                listener?.onSuccess(purchaseData)
            }
            .addOnFailureListener {
                val message = "Marking removed state failed: ${it.message}"
                Timber.e(message)
                listener?.onError(it)
            }
    }

    /**
     * Dots are replaced because Realtime Database keys may not contain them. For example, app id
     * "a.b" and item id "pro.month" give "a.b_pro.month", which becomes "a_b_pro_month".
     */
    private fun getPurchaseKey(purchaseData: PurchaseData): String {
        return "${purchaseData.appId}_${purchaseData.purchasedItemId}".replace(".", "_")
    }

    companion object {
        private const val DB_PURCHASE_TOKEN = "purchaseToken"
    }
}
