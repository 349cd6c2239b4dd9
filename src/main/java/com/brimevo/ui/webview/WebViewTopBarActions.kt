/*
 * Supplies the top-bar buttons for the WebView screen. The console button toggles showConsole and
 * shows a badge with the message count. Back, forward and refresh act on the view held in
 * webViewRef and do nothing while it is null. The shared state decides which buttons are enabled,
 * and the labels come from WebViewActivityStrings.
 */
package com.brimevo.ui.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 顶部栏右侧操作按钮区域
 */
@Composable
internal fun RowScope.WebViewTopBarActions(
    showConsole: MutableState<Boolean>,
    consoleMessages: MutableState<List<ConsoleLogEntry>>,
    webViewRef: MutableState<WebView?>,
    canGoBack: MutableState<Boolean>,
    canGoForward: MutableState<Boolean>
) {
    // 控制台按钮
    IconButton(onClick = { showConsole.value = !showConsole.value }) {
        // The badge appears only when there is at least one console message; an empty list shows
        // the bare icon.
        BadgedBox(badge = {
            if (consoleMessages.value.isNotEmpty()) {
                Badge {
                    // Caps the badge text; for example, 150 messages show "99+" and 42 show "42".
                    Text(
                        if (consoleMessages.value.size > 99) "99+"
                        else consoleMessages.value.size.toString()
                    )
                }
            }
        }) {
            Icon(Icons.Default.Code, WebViewActivityStrings.consoleLabel)
        }
    }
    
    // 后退
    IconButton(
        onClick = { webViewRef.value?.goBack() },
        enabled = canGoBack.value
    ) {
        // Enabled only while canGoBack is true; the same holds for forward with canGoForward.
        Icon(Icons.Default.ArrowBack, WebViewActivityStrings.goBackLabel)
    }
    
    // 前进
    IconButton(
        onClick = { webViewRef.value?.goForward() },
        enabled = canGoForward.value
    ) {
        Icon(Icons.Default.ArrowForward, WebViewActivityStrings.goForwardLabel)
    }
    
    // 刷新
    IconButton(onClick = { webViewRef.value?.reload() }) {
        // Refresh is always enabled, since it depends on no navigation state.
        Icon(Icons.Default.Refresh, WebViewActivityStrings.refreshLabel)
    }
}
