/*
 * Builds and sets up the screen's WebView from a Context. It first chooses the extension module
 * IDs, then has WebViewManager apply the app's WebViewConfig and callbacks. For HTML apps it then
 * overrides some of those settings. It records the last touch point for long presses, hands the
 * view to onWebViewCreated and to webViewRef, and only then loads either pageHtml or targetUrl.
 * webApp is read once, at creation, so later changes to it do not reconfigure an existing view.
 */
package com.brimevo.ui.webview

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.brimevo.core.webview.WebViewCallbacks
import com.brimevo.core.webview.WebViewManager
import com.brimevo.data.model.AppType
import com.brimevo.data.model.WebApp
import com.brimevo.data.model.WebViewConfig

/**
 * WebView 工厂
 * WebView factory
 */
internal class WebViewFactory(
    private val isTestMode: Boolean,
    private val testModuleIds: List<String>?,
    private val webViewManager: WebViewManager,
    private val webViewCallbacks: WebViewCallbacks,
    private val onWebViewCreated: (WebView) -> Unit,
    private val targetUrl: String,
    private val webApp: MutableState<WebApp?>,
    private val webViewRef: MutableState<WebView?>,
    /** A generated page (media, module test) shown instead of targetUrl's own page; targetUrl is its base URL. */
    private val pageHtml: String? = null
) : (Context) -> WebView {
    /**
     * Each call creates a fresh WebView that fills its parent.
     */
    override fun invoke(ctx: Context): WebView {
        return WebView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // 获取模块ID：测试模式使用传入的moduleIds，否则从webApp获取
            val moduleIds = if (isTestMode && !testModuleIds.isNullOrEmpty()) {
                // Test IDs are used only when test mode is on and the list is non-empty; for
                // example, test mode with an empty list still falls back to the app's own module
                // IDs, and a null webApp gives no modules.
                testModuleIds
            } else {
                webApp.value?.extensionModuleIds ?: emptyList()
            }

            // 使用 WebViewManager 配置
            val config = webApp.value?.webViewConfig ?: WebViewConfig()

            // Runs before the HTML-specific settings below, so those settings override whatever
            // this call set.
            webViewManager.configureWebView(
                webView = this,
                config = config,
                callbacks = webViewCallbacks,
                extensionModuleIds = moduleIds
            )

            // HTML 应用允许访问本地文件
            webApp.value?.let { app ->
                if (app.appType == AppType.HTML) {
                    // Applies only when webApp is non-null and its type is HTML; other apps keep
                    // the settings from configureWebView.
                    settings.apply {
                                                allowFileAccess = true
                        allowContentAccess = true
                        allowFileAccessFromFileURLs = true
                        allowUniversalAccessFromFileURLs = false
                                                // When htmlConfig is null, JavaScript and DOM
                                                // storage both default to enabled.
                                                javaScriptEnabled = app.htmlConfig?.enableJavaScript ?: true
                        domStorageEnabled = app.htmlConfig?.enableLocalStorage ?: true
                    }
                }
            }

            // 长按事件：记录最后的触摸坐标
            var lastTouchX = 0f
            var lastTouchY = 0f
            // Records the coordinates on each down and move, so the long-click handler gets the
            // point where the finger last was.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    lastTouchX = event.x
                    lastTouchY = event.y
                }
                // Returning false lets the WebView still handle the touch for scrolling, clicks
                // and long-click detection.
                false // 不消费事件
            }
            setOnLongClickListener {
                // The Boolean from onLongPress decides whether the long click counts as consumed.
                webViewCallbacks.onLongPress(this, lastTouchX, lastTouchY)
            }

            // 通知父组件 WebView 已创建
            onWebViewCreated(this)
            // The reference is published before loading starts, so the console and navigation
            // actions can reach the view during the first load.
            webViewRef.value = this

            // With pageHtml, targetUrl is used as the base URL, so relative links in the generated
            // page resolve against it; the history URL is null.
            if (pageHtml != null) loadDataWithBaseURL(targetUrl, pageHtml, "text/html", "UTF-8", null) else loadUrl(targetUrl)
        }
    }
}
