/*
 * Image variants a rate config can name through its image_type field.
 */
package com.cytelix.rateme

enum class ImageType {
    NORMAL,
    WIDE
}
