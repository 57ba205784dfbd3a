/*
 * Loads subscription config entries from a plist XML file and hands the parsed list to a callback.
 * The entry point uses the update strategy: it reuses the stored file when the updater's
 * daysDifference is at most 2 and the file exists, and otherwise downloads, saves and parses the
 * file and then records the time. A failed download, an empty save result or a read or parse error
 * falls back to the bundled asset copy. Every successful path ends in getSubsConfigFromLocalFile,
 * which reads and parses the XML on the current thread and posts the result on the main
 * dispatcher.
 */
package com.cytelix.subscription.promotions

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.cytelix.subscription.plistparser.PList
import com.cytelix.subscription.plistparser.PListXMLHandler
import com.cytelix.subscription.plistparser.PListXMLParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * A fetcher for the [SubsConfigData] from either a local file or an online remote one.
 */
object SubsConfigFetcher {

    /**
     * The relative name is resolved against the downloader's base URL. With the shared constants
     * it becomes "subscription_config_android_v1_2.plist", and the asset copy appends ".xml" to
     * that.
     */
    private val subsConfigUrl = "$configFileName$configFileVersion.plist"

    /**
     * Get the [SubsConfigData]s from a local or remote plist file according to the given [SubsConfigParser].
     */
    @Suppress("UNUSED")
    fun <T : SubsConfigData> getSubsConfigData(
        context: Context,
        appName: String,
        subsConfigParser: SubsConfigParser<T>,
        onReceived: ((List<T>) -> Unit)
    ) {
        // Results arrive through onReceived from a coroutine on the main dispatcher, not as a
        // return value, so callers must wait for the callback.
        getConfigFileFetcherUseCase().execute(context, appName, subsConfigParser, onReceived)
    }

    /**
     * Strategies for obtaining the subscription config file.
     */
    private sealed class ConfigFileFetcherUseCase {
        abstract fun <T : SubsConfigData> execute(
            context: Context,
            appKey: String,
            subsConfigParser: SubsConfigParser<T>,
            onReceived: ((List<T>) -> Unit)
        )

        object UpdateConfigFileFetcherUseCase : ConfigFileFetcherUseCase() {

            override fun <T : SubsConfigData> execute(
                context: Context,
                appKey: String,
                subsConfigParser: SubsConfigParser<T>,
                onReceived: ((List<T>) -> Unit)
            ) {
                // A new updater is built on each call, and its daysDifference is checked before
                // the cheaper file-existence test.
                val fileSubsConfigUpdater = FileSubsConfigUpdater(context)
                // Reuse the stored file while it is at most two days old.
                if (
                    fileSubsConfigUpdater.daysDifference <= 2L &&
                    SubsConfigFileManager.existFile(context)
                ) {
                    Timber.i("Start getting the subscription config from local file without downloading.")
                    // The stored file is read and parsed on the caller's thread; only the callback
                    // moves to the main dispatcher.
                    getSubsConfigFromLocalFile(
                        context,
                        onReceived,
                        appKey,
                        subsConfigParser,
                        SubsConfigFileManager.FileReader.StorageFileReader()
                    )
                } else {
                    Timber.i("Start downloading the subscription config config file.")
                    downloadFile(
                        context,
                        appKey,
                        fileSubsConfigUpdater,
                        subsConfigParser,
                        onReceived
                    )
                }
            }
        }

        /**
         * Reached only through fallbackToAssetFileConfig. It reads the bundled copy named, for
         * example, "subscription_config_android_v1_2.plist.xml" from the app assets.
         */
        object AssetConfigFileFetcherUseCase : ConfigFileFetcherUseCase() {

            override fun <T : SubsConfigData> execute(
                context: Context,
                appKey: String,
                subsConfigParser: SubsConfigParser<T>,
                onReceived: ((List<T>) -> Unit)
            ) {
                Timber.i("Start getting the subscription config config file from assets.")
                getSubsConfigFromLocalFile(
                    context,
                    onReceived,
                    appKey,
                    subsConfigParser,
                    SubsConfigFileManager.FileReader.AssetFileReader("$subsConfigUrl.xml")
                )
            }
        }
    }

    /**
     * This always returns the update strategy, so the asset strategy is used only as a fallback
     * from the download path.
     */
    private fun getConfigFileFetcherUseCase(): ConfigFileFetcherUseCase {
        // Change if it is necessary to choose which fetcher is going to be used.
        return ConfigFileFetcherUseCase.UpdateConfigFileFetcherUseCase
    }

    /**
     * The request is enqueued asynchronously, so this returns at once, and the result comes later
     * through one of the two callbacks below.
     */
    private fun <T : SubsConfigData> downloadFile(
        context: Context,
        appKey: String,
        updater: FileSubsConfigUpdater,
        subsConfigParser: SubsConfigParser<T>,
        onReceived: ((List<T>) -> Unit)
    ) {
        SubsConfigRemote
            .getDownloader()
            .downloadFile(subsConfigUrl)
            .enqueue(object : retrofit2.Callback<ResponseBody> {

                override fun onResponse(
                    call: retrofit2.Call<ResponseBody>,
                    response: retrofit2.Response<ResponseBody>
                ) {
                    // Saving and parsing move to an IO coroutine so that file writes and XML
                    // parsing stay off the callback thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Retrofit's body() is null for non-success HTTP responses. saveFile then
                        // returns an empty path, so an HTTP error also leads to the asset
                        // fallback.
                        val path = SubsConfigFileManager.saveFile(context, response.body())
                        if (path.isEmpty()) {
                            fallbackToAssetFileConfig(context, appKey, subsConfigParser, onReceived)
                        } else {
                            // The timestamp is refreshed only after a successful save and parse, so
                            // a failed download or an unreadable file retries on the next call.
                            try {
                                // StorageFileReader defaults to the same file name that saveFile
                                // just wrote, so this reads back the fresh download.
                                getSubsConfigFromLocalFile(
                                    context,
                                    onReceived,
                                    appKey,
                                    subsConfigParser,
                                    SubsConfigFileManager.FileReader.StorageFileReader()
                                )
                                // This runs once getSubsConfigFromLocalFile returns, which can be
                                // before the posted callback has run on the main thread.
                                updater.update()
                            } catch (e: Exception) {
                                Timber.e("Error occurred while reading the downloaded subscription config file! Exception: $e")
                                // Read and XML parse errors are thrown before any result is
                                // posted, so in those cases the fallback supplies the only result.
                                fallbackToAssetFileConfig(context, appKey, subsConfigParser, onReceived)
                            }
                        }
                    }
                }

                override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                    Timber.e("Error occurred while trying to download the subscription config file! Exception: $t")
                    // Network and I/O failures end here, and the asset file is then read on the
                    // callback's thread.
                    fallbackToAssetFileConfig(context, appKey, subsConfigParser, onReceived)
                }
            })
    }

    private fun <T : SubsConfigData> fallbackToAssetFileConfig(
        context: Context,
        appKey: String,
        subsConfigParser: SubsConfigParser<T>,
        onReceived: ((List<T>) -> Unit)
    ) {
        Timber.i("Fallback to asset config file.")
        ConfigFileFetcherUseCase.AssetConfigFileFetcherUseCase
            .execute(context, appKey, subsConfigParser, onReceived)
    }

    @VisibleForTesting
    fun <T : SubsConfigData> getSubsConfigFromLocalFile(
        context: Context,
        onReceived: ((List<T>) -> Unit),
        appKey: String,
        subsConfigParser: SubsConfigParser<T>,
        fileReader: SubsConfigFileManager.FileReader
    ) {
        // The read happens synchronously and is not wrapped here, so read errors reach the caller;
        // the download path catches them.
        val xml: String = SubsConfigFileManager.readFile(context, fileReader)

        val parser = PListXMLParser()
        parser.setHandler(PListXMLHandler())
        parser.parse(xml)
        val plistHandler = parser.handler as PListXMLHandler
        val plist: PList? = plistHandler.plist

        // When no PList was produced, the callback receives an empty list instead of being
        // skipped.
        CoroutineScope(Dispatchers.Main).launch {
            if (plist != null) onReceived(subsConfigParser.parsePlist(plist, appKey))
            else onReceived(listOf())
        }
    }
}
