package com.brimevo.core.forcedrun

import android.app.Activity
import android.view.WindowManager

/**
 * Forced-run (kiosk) mode of a built app: the activity is pinned with lock task mode and keeps the
 * screen on, until [stopForcedRunMode].
 */
class ForcedRunManager(private val activity: Activity) {
    fun startForcedRunMode() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity.startLockTask()
    }

    fun stopForcedRunMode() {
        activity.stopLockTask()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
