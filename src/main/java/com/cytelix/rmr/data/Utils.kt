package com.cytelix.rmr.data

/**
 * A full address (the SDK's mix art, or a name that already has the CDN prefix) is returned
 * unchanged, so applying this twice is harmless. The CDN is the system property rmr.media_url
 * when set.
 */
fun String.setupImageUrl(): String {
    if (startsWith("http")) {
        return this
    } else {
        return System.getProperty("rmr.media_url", "https://media-cdn.example/") + this
    }
}
