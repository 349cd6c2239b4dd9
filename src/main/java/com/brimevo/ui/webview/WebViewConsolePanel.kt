/*
 * Builds the console panel from state the caller owns. consoleMessages holds the log, and the
 * header's clear, expand and close actions are objects that write to consoleMessages,
 * isConsoleExpanded and showConsole. The list jumps to its last row whenever the message count
 * changes. Prompt scripts reach the page through WebViewEvaluateScript, which holds webViewRef and
 * consoleMessages.
 */
package com.brimevo.ui.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The console under the page: header (copy all, clear, expand, close), the log rows, newest at
 * the bottom, and the prompt whose scripts run in the page.
 */
@Composable
internal fun WebViewConsolePanel(
    consoleMessages: MutableState<List<ConsoleLogEntry>>,
    isConsoleExpanded: MutableState<Boolean>,
    showConsole: MutableState<Boolean>,
    webViewRef: MutableState<WebView?>
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    val colors = MaterialTheme.colorScheme
    // Remembered so that every row shares one formatter across recompositions.
    val timeFormat = remember { SimpleDateFormat("HH:mm:ss", Locale.getDefault()) }
    // Local to the panel, so any typed script is lost when the panel leaves composition.
    val scriptInput = remember { mutableStateOf("") }
    val messages = consoleMessages.value
    val listState = rememberLazyListState()
    // Keyed on the count, so a list replaced by one of the same size does not scroll. Clearing to
    // empty skips the scroll, because there is no index to reach.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.scrollToItem(messages.size - 1) }

    Surface(
        modifier = Modifier.fillMaxWidth().height(if (isConsoleExpanded.value) 420.dp else 240.dp),
        tonalElevation = 3.dp
    ) {
        Column {
            // ConsolePanelRowContent returns the header as a composable, which is invoked right
            // away.
            ConsolePanelRowContent(
                colors.primary, colors.onSurface, messages, colors.error,
                onClear = WebViewClearConsole(consoleMessages),
                onExpandToggle = WebViewConsoleExpandToggle(isConsoleExpanded),
                onClose = WebViewHideConsole(showConsole),
                clipboardManager = clipboardManager,
                context = context,
                timeFormat = timeFormat,
                onSurfaceVariant = colors.onSurfaceVariant,
                isExpanded = isConsoleExpanded.value
            ).invoke()
            HorizontalDivider()
            val rows = ConsolePanelItemContent(messages, timeFormat, clipboardManager, context)
            // weight(1f) gives the list the height left over after the header, the dividers and
            // the prompt inside the fixed-height Surface.
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState) {
                // rows is called with the item scope and the row index.
                items(messages.size) { i -> rows.invoke(this, i) }
            }
            HorizontalDivider()
            // remember keeps one evaluator for the panel's lifetime. It holds the state objects
            // rather than their values, so it sees whichever WebView is current.
            ConsolePromptRow(colors.primary, remember { WebViewEvaluateScript(webViewRef, consoleMessages) }, scriptInput)
        }
    }
}
