/*
 * Checks subscription purchases against the Google Play Android Publisher API, using a
 * service-account credential loaded from a P12 file. Every public call builds an AndroidPublisher:
 * createFile copies the P12 asset into the cache directory, createGoogleCredential loads the key
 * from that copy, and createAndroidPublisher wraps the credential; getPurchaseInfo then fetches
 * one SubscriptionPurchase per purchase. validatePurchases splits purchases by whether their
 * expiry is still in the future, and getLastProductExpiredTime returns the latest expiry. The
 * calls block on network requests, and PublisherComponent reaches them through its doAsync
 * wrapper.
 */
package com.cytelix.subscription.purchasevalidator

import android.content.Context

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.apache.ApacheHttpTransport
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.androidpublisher.AndroidPublisher
import com.google.api.services.androidpublisher.model.SubscriptionPurchase
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.purchasevalidator.api.PurchaseValidator

import java.io.File
import java.io.FileOutputStream

import timber.log.Timber

internal class PublisherCore {
    /**
     * The config is read once when the instance is created, so an existing PublisherCore keeps the
     * object it captured even if PurchaseValidator.config is later reassigned.
     */
    private val config: InternalPublisherConfig = PurchaseValidator.config

    fun validatePurchases(
        context: Context,
        purchases: List<PurchaseData>,
        listener: ValidatePurchaseListener?
    ) {
        try {
            val validPurchases = mutableListOf<PurchaseData>()
            val invalidPurchases = mutableListOf<PurchaseData>()
            // One publisher, and therefore one copy of the P12 file, serves the whole loop. A
            // failure here, such as a missing asset, lands in the catch and reports an error
            // instead of a split.
            val publisher = createAndroidPublisher(context)
            purchases.forEach { purchaseData ->
                val subscriptionPurchase = getPurchaseInfo(purchaseData, publisher)
                // A purchase counts as valid only if the lookup succeeded and its expiry is
                // strictly after now. For example, an expiry 1000 ms in the past, or a lookup that
                // returned null, sends the purchase to invalidPurchases.
                if (subscriptionPurchase != null && subscriptionPurchase.expiryTimeMillis > System.currentTimeMillis()) {
                    Timber.i("Validating purchase ${purchaseData.purchasedItemId} is successful")
                    validPurchases.add(purchaseData)
                } else {
                    Timber.i("Validating purchase ${purchaseData.purchasedItemId} was not successful")
                    invalidPurchases.add(purchaseData)
                }
            }
            // This line is also reached for an empty purchases list, which yields two empty lists.
            listener?.onValidatePurchaseCompleted(validPurchases, invalidPurchases)
        } catch (e: Exception) {
            Timber.e("Error occurred while validating purchases: $e")
            listener?.onValidatePurchaseError(e)
        }
    }

    fun getProductExpiredTime(
        context: Context,
        purchaseData: PurchaseData
    ): Long? {
        // Each call builds a new publisher and rewrites the P12 file. A failed lookup returns
        // null.
        val subscriptionPurchase = getPurchaseInfo(purchaseData, createAndroidPublisher(context))
        return subscriptionPurchase?.expiryTimeMillis
    }

    fun getLastProductExpiredTime(
        context: Context,
        purchases: List<PurchaseData>
    ): Long? {
        // Purchases whose lookup fails drop out through mapNotNull. For example, expiries [null,
        // 5000, 3000] give 5000, and if nothing is left the result is null.
        val productExpiredTimes = purchases.mapNotNull {
            getProductExpiredTime(context, it)
        }
        val lastProductExpiredTime = productExpiredTimes.maxOrNull()
        Timber.i("Last product purchased expired time: $lastProductExpiredTime")
        return lastProductExpiredTime
    }


    private fun createAndroidPublisher(
        context: Context
    ): AndroidPublisher {
        return AndroidPublisher
            .Builder(
                ApacheHttpTransport(),
                JacksonFactory.getDefaultInstance(),
                createGoogleCredential(context),
            )
            .setApplicationName(config.applicationName)
            .build()
    }

    private fun createGoogleCredential(
        context: Context
    ): GoogleCredential {
        val transport = NetHttpTransport()
        val jsonFactory = JacksonFactory.getDefaultInstance()
        val scopes = setOf("https://www.googleapis.com/auth/androidpublisher")
        // The credential builder reads the key from a File, so the asset is first copied out to
        // disk.
        val credentialFile = createFile(context)
        return GoogleCredential.Builder()
            .setTransport(transport)
            .setJsonFactory(jsonFactory)
            .setServiceAccountId(config.serviceAccountId)
            .setServiceAccountPrivateKeyFromP12File(credentialFile)
            .setServiceAccountScopes(scopes)
            .build()
    }

    private fun createFile(
        context: Context
    ): File {
        val assetManager = context.assets
        val inputStream = assetManager.open(config.p12FilePath)
        // Dots in the app name become underscores, so "a.b" gives "a_b_subscription_file.p12". The
        // name stays the same across calls, so each call overwrites the previous copy.
        val fileName = "${config.applicationName.replace(".", "_")}_subscription_file.p12"
        val file = File(context.cacheDir, fileName)
        val outputStream = FileOutputStream(file)
        val buffer = ByteArray(1024)
        var length: Int
        // The loop copies the stream in chunks of up to 1024 bytes until read returns -1 at the
        // end of the stream.
        while (inputStream.read(buffer).also { length = it } > 0) {
            outputStream.write(buffer, 0, length)
        }
        outputStream.close()
        inputStream.close()
        return file
    }

    private fun getPurchaseInfo(
        publisherPurchaseData: PurchaseData,
        publisher: AndroidPublisher
    ): SubscriptionPurchase? {
        Timber.d("Start verifying subscription: ${publisherPurchaseData.purchasedItemId}")
        // Any exception from building or executing the request is logged and turned into null,
        // which callers treat as an invalid purchase or a missing expiry.
        return try {
            // appId, purchasedItemId and purchasedItemToken fill the package name, subscription id
            // and token arguments of the purchases.subscriptions.get request.
            val result = publisher
                .purchases()
                .subscriptions()
                .get(
                    publisherPurchaseData.appId,
                    publisherPurchaseData.purchasedItemId,
                    publisherPurchaseData.purchasedItemToken
                )
            result.execute()

        } catch (e: Exception) {
            Timber.e("Error occurred while verifying subscription: ${publisherPurchaseData.purchasedItemId}. Exception: $e")
            null
        }
    }
}
