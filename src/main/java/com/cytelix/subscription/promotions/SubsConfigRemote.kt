package com.cytelix.subscription.promotions

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object SubsConfigRemote {

    /**
     * Assigned once in init, so every caller shares one Retrofit-built downloader.
     */
    private var fileDownloader: FileDownloader

    /**
     * Retrofit requires a base URL ending in "/" so relative file names resolve under this
     * directory. The setting subscription.config.url (a system property) points a run elsewhere.
     */
    private val BASE_URL = System.getProperty("subscription.config.url", "https://www.config-host.example/config/")

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(OkHttpClient())
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .build()
        fileDownloader = retrofit.create(FileDownloader::class.java)
    }

    fun getDownloader(): FileDownloader = fileDownloader
}
