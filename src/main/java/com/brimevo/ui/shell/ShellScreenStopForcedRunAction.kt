/*
 * Leaves forced-run mode through the manager and then finishes the activity, so the mode is
 * stopped before the screen closes.
 */
package com.brimevo.ui.shell

import android.app.Activity

import com.brimevo.core.forcedrun.ForcedRunManager

internal class ShellScreenStopForcedRunAction(
    private val forcedRunManager: ForcedRunManager,
    private val activity: Activity
) : Function0<Unit> {
        override fun invoke() {
            forcedRunManager.stopForcedRunMode()
            activity.finish()
        }
    
}
