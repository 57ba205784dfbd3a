/*
 * Builds the default rule set. Each CytelixMusicPlayerAction is registered with
 * PlayerVisibilityConfig.Builder alongside a predicate over the player's current and previous
 * PlayerVisibility, and build() returns the resulting config for CytelixMusic.init.
 */
package com.cytelix.rmr.api

import com.cytelix.rmr.api.CytelixMusicPlayerAction.MENU_CLOSED
import com.cytelix.rmr.api.CytelixMusicPlayerAction.MENU_OPENED
import com.cytelix.rmr.api.CytelixMusicPlayerAction.MUSIC_BUTTON_CLICKED
import com.cytelix.rmr.api.CytelixMusicPlayerAction.TIPS_SCREEN_CLOSED
import com.cytelix.rmr.api.CytelixMusicPlayerAction.TIPS_SCREEN_OPENED
import com.cytelix.rmr.domain.entities.PlayerVisibility
import com.cytelix.rmr.domain.visibility.PlayerVisibilityConfig

class DefaultCytelixMusicPlayerConfig {

    fun buildPlayerVisibilityConfig(): PlayerVisibilityConfig {
        return PlayerVisibilityConfig.Builder()
            .addRule(TIPS_SCREEN_OPENED) {
                when {
                    it.currentVisibility.isVisible() -> true
                    !it.currentVisibility.isVisible() -> true
                    it.previousVisibility.isVisible() -> true
                    else -> false
                }
            }
            .addRule(TIPS_SCREEN_CLOSED) {
                // This holds only for the pair previous MINIMIZED and current not visible. For
                // example, previous MINIMIZED with current MINIMIZED yields false.
                it.previousVisibility == PlayerVisibility.MINIMIZED &&
                        !it.currentVisibility.isVisible()
            }
            .addRule(MUSIC_BUTTON_CLICKED) {
                // This looks only at the current state, so it holds whenever the player is not
                // visible, whatever the previous state was.
                !it.currentVisibility.isVisible()
            }
            .addRule(MENU_OPENED) {
                when {
                    // The first branch matches on the current state alone. The second matches the
                    // same pair that MENU_CLOSED tests, so previous MINIMIZED with current hidden
                    // yields true for both actions.
                    it.currentVisibility == PlayerVisibility.MINIMIZED -> true
                    !it.currentVisibility.isVisible() &&
                            it.previousVisibility == PlayerVisibility.MINIMIZED -> true
                    else -> false
                }
            }
            .addRule(MENU_CLOSED) {
                !it.currentVisibility.isVisible() &&
                        it.previousVisibility == PlayerVisibility.MINIMIZED
            }
            .build()
    }
}
