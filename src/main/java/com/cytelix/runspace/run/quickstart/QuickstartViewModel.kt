/*
 * Quickstart view model that adds nothing to BaseRunViewModel.
 */
package com.cytelix.runspace.run.quickstart

import com.cytelix.runspace.run.base.BaseRunViewModel

class QuickstartViewModel : BaseRunViewModel()
