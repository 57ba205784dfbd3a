package com.cytelix.rmr.data

/**
 * A name that already contains the CDN prefix is returned unchanged, so applying this twice is
 * harmless.
 */
fun setupImageUrl(imageName: String): String {
    if (imageName.contains("https://media-cdn.example/")) {
        return imageName
    } else {
        return "https://media-cdn.example/$imageName"
    }
}
