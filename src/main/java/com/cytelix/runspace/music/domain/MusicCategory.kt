/*
 * The preferences repository stores MEDITATION as true and DEFAULT as false.
 */
package com.cytelix.runspace.music.domain

enum class MusicCategory {
    DEFAULT, MEDITATION
}
