/*
 * Lists the host events that rules in a PlayerVisibilityConfig can be keyed on.
 */
package com.cytelix.rmr.api

import com.cytelix.rmr.domain.visibility.PlayerVisibilityAction

enum class CytelixMusicPlayerAction : PlayerVisibilityAction
{
    TIPS_SCREEN_OPENED,
    TIPS_SCREEN_CLOSED,
    MUSIC_BUTTON_CLICKED,
    MENU_OPENED,
    MENU_CLOSED
}
