package com.brimevo.ui.webview

/** One console line: from the page (source URL and line) or the prompt's result ("eval", 0). */
data class ConsoleLogEntry(
    val level: ConsoleLevel,
    val message: String,
    val source: String,
    val line: Int,
    val timestamp: Long
)
