/*
 * Holds the web addresses of the terms of service, privacy policy and FAQ pages as compile-time
 * constants.
 */
package com.cytelix.runspace.core.data

object LinkResources {

    const val termsOfService = "https://www.appmaker.example/terms-of-service"
    const val privacyPolicy = "https://www.appmaker.example/privacy-policy"
    const val faq = "https://forums.appmaker.example/topic/2277-frequently-asked-questions"

}
