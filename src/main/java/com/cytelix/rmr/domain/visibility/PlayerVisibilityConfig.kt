/*
 * Maps each player visibility action to one rule, assembled through a chainable Builder; adding
 * the same action twice keeps only the later rule.
 */
package com.cytelix.rmr.domain.visibility

class PlayerVisibilityConfig private constructor(
        val visibilityRules: Map<PlayerVisibilityAction, PlayerVisibilityRule>) {

    class Builder {
        private val visibilityRules = mutableMapOf<PlayerVisibilityAction, PlayerVisibilityRule>()

        fun addRule(action: PlayerVisibilityAction, rule: PlayerVisibilityRule): Builder {
            visibilityRules[action] = rule

            return this
        }

        fun build(): PlayerVisibilityConfig {
            return PlayerVisibilityConfig(visibilityRules)
        }
    }
}
