package com.brimevo.ui.webview

import android.webkit.ConsoleMessage

enum class ConsoleLevel {
    LOG, INFO, WARNING, ERROR, DEBUG;

    companion object {
        /** The level of a WebView console message (TIP counts as INFO). */
        fun of(level: ConsoleMessage.MessageLevel?): ConsoleLevel = when (level) {
            ConsoleMessage.MessageLevel.TIP -> INFO
            ConsoleMessage.MessageLevel.WARNING -> WARNING
            ConsoleMessage.MessageLevel.ERROR -> ERROR
            ConsoleMessage.MessageLevel.DEBUG -> DEBUG
            else -> LOG
        }
    }
}
