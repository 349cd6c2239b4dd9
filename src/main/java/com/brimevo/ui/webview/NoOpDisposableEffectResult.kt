/*
 * Supplies a DisposableEffectResult whose dispose does nothing, for effects that need no cleanup.
 */
package com.brimevo.ui.webview

import androidx.compose.runtime.DisposableEffectResult

internal object NoOpDisposableEffectResult : DisposableEffectResult {
    override fun dispose() {}
}
