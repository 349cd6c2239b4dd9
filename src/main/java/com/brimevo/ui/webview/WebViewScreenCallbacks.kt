/*
 * Implements WebViewCallbacks by writing each report into the MutableState objects the screen
 * remembered, so Compose redraws from them. Page start and finish toggle isLoading and record the
 * url. Console messages and load errors both become ConsoleLogEntry items appended to one list.
 * Long presses on images or links set longPressTarget, which the screen turns into a dialog.
 */
package com.brimevo.ui.webview

import android.webkit.ConsoleMessage
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brimevo.core.i18n.Strings
import com.brimevo.core.webview.WebViewCallbacks

/** Puts what WebViewManager reports into the WebView screen's state. */
internal class WebViewScreenCallbacks(
    private val isLoading: MutableState<Boolean>,
    private val loadProgress: MutableIntState,
    private val currentUrl: MutableState<String>,
    private val pageTitle: MutableState<String>,
    private val canGoBack: MutableState<Boolean>,
    private val canGoForward: MutableState<Boolean>,
    private val consoleMessages: MutableState<List<ConsoleLogEntry>>,
    private val longPressTarget: MutableState<LongPressTarget?>
) : WebViewCallbacks {
    override fun onPageStarted(url: String?) {
        isLoading.value = true
        // A null url is stored as an empty string.
        currentUrl.value = url.orEmpty()
    }

    override fun onPageFinished(url: String?) {
        isLoading.value = false
        currentUrl.value = url.orEmpty()
    }

    override fun onProgressChanged(progress: Int) {
        loadProgress.intValue = progress
    }

    override fun onTitleChanged(title: String?) {
        pageTitle.value = title.orEmpty()
    }

    override fun onConsoleMessage(message: ConsoleMessage) {
        // The platform's message level is mapped by ConsoleLevel.of. Source and line come from the
        // message itself.
        add(ConsoleLevel.of(message.messageLevel()), message.message(), message.sourceId().orEmpty(), message.lineNumber())
    }

    override fun onError(errorCode: Int, description: String) {
        add(ConsoleLevel.ERROR, "${Strings.wvLoadError} ($errorCode): $description", currentUrl.value, 0)
    }

    override fun onNavigationStateChanged(canGoBack: Boolean, canGoForward: Boolean) {
        // this. is needed because the parameters shadow the state fields of the same names.
        this.canGoBack.value = canGoBack
        this.canGoForward.value = canGoForward
    }

    /** A press on an image or a link opens WebViewLongPressDialog; elsewhere the WebView handles it. */
    override fun onLongPress(webView: WebView, x: Float, y: Float): Boolean {
        // The hit test describes the last touched element, and extra holds its url. When there is
        // no url, false leaves the press to the WebView.
        val hit = webView.hitTestResult
        val url = hit.extra ?: return false
        // Images and image links give an image target; plain links give a link target. Any other
        // type returns false without touching the state.
        longPressTarget.value = when (hit.type) {
            WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> LongPressTarget(url, true)
            WebView.HitTestResult.SRC_ANCHOR_TYPE -> LongPressTarget(url, false)
            else -> return false
        }
        return true
    }

    private fun add(level: ConsoleLevel, message: String, source: String, line: Int) {
        // Appends by building a new list, so the state gets a new value. Each entry is stamped
        // with the wall-clock time.
        consoleMessages.value = consoleMessages.value + ConsoleLogEntry(level, message, source, line, System.currentTimeMillis())
    }
}
