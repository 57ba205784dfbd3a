/*
 * Holds one process-wide mutable theme that starts as LIGHT.
 */
package com.cytelix.rmr.api

object MusicTheme {

    var theme: Theme = Theme.LIGHT

    enum class Theme {
        LIGHT,
        DARK
    }
}
