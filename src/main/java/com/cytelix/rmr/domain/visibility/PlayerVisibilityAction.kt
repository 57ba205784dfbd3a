/*
 * Empty marker type that serves as the key for player visibility rules.
 */
package com.cytelix.rmr.domain.visibility

interface PlayerVisibilityAction {

}
