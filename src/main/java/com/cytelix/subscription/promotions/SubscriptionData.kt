/*
 * The fetcher joins these into the remote file name and the asset file name.
 */
package com.cytelix.subscription.promotions

const val configFileName = "subscription_config_android_"
const val configFileVersion = "v1_2"
