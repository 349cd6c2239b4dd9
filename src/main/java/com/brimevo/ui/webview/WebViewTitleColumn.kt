/*
 * Renders the header text as a title line and an optional smaller subtitle line. In test mode the
 * title is fixed and the subtitle shows the module count; otherwise the title comes from page
 * state and the subtitle shows the current URL.
 */
package com.brimevo.ui.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brimevo.data.model.WebApp

/**
 * WebView 页面标题区：显示页面标题（或 WebApp 名称）、当前 URL（或模块测试信息）。
 * WebView page header: page title or app name + current URL (or test info).
 */
@Composable
internal fun WebViewTitleColumn(
    isTestMode: Boolean,
    testModuleIds: List<String>?,
    pageTitle: MutableState<String>,
    webApp: MutableState<WebApp?>,
    currentUrl: MutableState<String>,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = if (isTestMode) {
                "🧪 模块测试"
            } else {
                // The title falls back in order: a non-empty page title, then the WebApp name,
                // then the literal "WebApp". For example, an empty title with a null webApp shows
                // "WebApp".
                pageTitle.value
                    .takeIf { it.isNotEmpty() } ?: webApp.value?.name ?: "WebApp"
            },
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
        // In test mode with a null or empty module list, this falls through to the URL branch, so
        // test mode can still show the current URL.
        if (isTestMode && !testModuleIds.isNullOrEmpty()) {
            // The text shows the module count, so three IDs give "测试 3 个模块".
            Text(
                text = "测试 ${testModuleIds.size} 个模块",
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary
            )
        } else if (currentUrl.value.isNotEmpty()) {
            // When the URL is empty and no module line applies, the column shows only the title.
            Text(
                text = currentUrl.value,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
