/*
 * Keys of Config's feature map, each set by one builder method.
 */
package com.cytelix.achievements.api

enum class Feature {
    INITIAL_SYNC,
    RESET_AND_SYNC,
}
