/*
 * Keeps the config passed to init and checks an action by running its rule on the current
 * visibility state.
 */
package com.cytelix.rmr.api.internal

import com.cytelix.rmr.domain.visibility.PlayerVisibilityAction
import com.cytelix.rmr.domain.visibility.PlayerVisibilityConfig

object InternalPlayerVisibilityHandler {
    private var visibilityConfig: PlayerVisibilityConfig? = null

    fun init (config: PlayerVisibilityConfig) {
        visibilityConfig = config
    }

    /**
     * Yields false when init has not run or the config maps no rule to the action.
     */
    fun checkPlayerVisibilityAction(action: PlayerVisibilityAction) =
        visibilityConfig
            ?.visibilityRules
            ?.get(action)
            ?.onCheckRule(InternalCytelixPlayerVisibilityStateProvider.currentPlayerVisibilityState)
            ?: false
}
