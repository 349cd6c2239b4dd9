/*
 * Defines an effect body that registers nothing and returns the shared no-op result.
 */
package com.brimevo.ui.webview

import androidx.compose.runtime.DisposableEffectScope

internal val WebViewScreenDisposeEffect = { _: DisposableEffectScope ->
    NoOpDisposableEffectResult
}
