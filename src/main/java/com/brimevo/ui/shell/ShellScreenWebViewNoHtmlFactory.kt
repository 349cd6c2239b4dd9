/*
 * Builds the shell's WebView for the configured target URL whenever a host asks for a view from a
 * Context. It fills its parent and takes every setting and callback from WebViewManager, with no
 * local overrides. It tracks the last touch point for long-press reporting, publishes the view
 * through onWebViewCreated and webViewRef, and then starts loading config.targetUrl.
 */
package com.brimevo.ui.shell

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.runtime.MutableState

import com.brimevo.core.shell.ShellConfig
import com.brimevo.core.webview.WebViewManager
import com.brimevo.data.model.WebViewConfig

internal class ShellScreenWebViewNoHtmlFactory(
    private val webViewManager: WebViewManager,
    private val webViewConfig: WebViewConfig,
    private val webViewCallbacks: ShellScreenWebViewCallbacks,
    private val config: ShellConfig,
    private val onWebViewCreated: (WebView) -> Unit,
    private val webViewRef: MutableState<WebView?>
) : Function1<Context, WebView> {
        override fun invoke(ctx: Context): WebView {
            return WebView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // No settings are changed after this call, unlike the HTML factory, so
                // configureWebView alone decides JavaScript, storage and file access.
                webViewManager.configureWebView(
                    webView = this,
                    config = webViewConfig,
                    callbacks = webViewCallbacks,
                    extensionModuleIds = config.extensionModuleIds,
                    embeddedExtensionModules = config.embeddedExtensionModules
                )
                /**
                 * Record touch coordinates for the long-press callback.
                 * Standard WebView long-press events do not carry coordinates.
                 */
                var lastTouchX = 0f
                // These locals are shared by the touch and long-click listeners and hold 0 until
                // the first DOWN or MOVE event.
                var lastTouchY = 0f
                setOnTouchListener { _, event ->
                    // Capture coordinates on DOWN and MOVE.
                    if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                        lastTouchX = event.x
                        lastTouchY = event.y
                    }
                    // Do not consume the event so normal WebView touch handling continues.
                    false
                }
                // The listener's result is the Boolean from onLongPress, which decides whether the
                // long press is consumed.
                setOnLongClickListener {
                    webViewCallbacks.onLongPress(this, lastTouchX, lastTouchY)
                }
                
                onWebViewCreated(this)
                setShellScreenWebView(webViewRef, this)
                // Loading starts only after the view is registered, so the shared reference is
                // already set when the first page request begins.
                loadUrl(config.targetUrl)
            }
        }
    
}
