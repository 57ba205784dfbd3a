/*
 * Adds nothing to the inherited run view model; meditation uses the base behaviour unchanged.
 */
package com.cytelix.runspace.run.meditation

import com.cytelix.runspace.run.base.BaseRunViewModel

class MeditationViewModel : BaseRunViewModel() {
}
