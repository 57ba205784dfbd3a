/*
 * Selects which of the two image slots the sharing dialog shows.
 */
package com.cytelix.runspace.subscription.confirmation

enum class ImageType {
    NORMAL,
    WIDE
}
