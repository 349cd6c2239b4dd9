package com.brimevo.ui.webview

import com.brimevo.core.i18n.Strings

/** Labels of the WebView screen's top bar. */
internal object WebViewActivityStrings {
    val consoleLabel get() = Strings.wvConsole
    val goBackLabel get() = Strings.wvGoBack
    val goForwardLabel get() = Strings.wvGoForward
    val refreshLabel get() = Strings.refresh
}
