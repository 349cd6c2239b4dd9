package com.brimevo.ui.shell

import android.webkit.WebView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brimevo.core.i18n.Strings
import com.brimevo.core.shell.ShellConfig

/** The shell's top bar buttons; the exit button only in forced-run mode ([stopForcedRun] set). */
@Composable
internal fun RowScope.ShellScreenTopBarActions(
    config: ShellConfig,
    webViewRef: MutableState<WebView?>,
    canGoBack: MutableState<Boolean>,
    canGoForward: MutableState<Boolean>,
    stopForcedRun: (() -> Unit)?
) {
    IconButton(onClick = ShellScreenGoBackAction(webViewRef), enabled = canGoBack.value) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, Strings.back)
    }
    IconButton(onClick = ShellScreenGoForwardAction(webViewRef), enabled = canGoForward.value) {
        Icon(Icons.AutoMirrored.Filled.ArrowForward, Strings.wvGoForward)
    }
    IconButton(onClick = ShellScreenReloadAction(webViewRef)) {
        Icon(Icons.Default.Refresh, Strings.refresh)
    }
    // Back to the app's start page.
    IconButton(onClick = ShellScreenLoadUrlAction(config, webViewRef)) {
        Icon(Icons.Default.Home, Strings.shellHome)
    }
    if (stopForcedRun != null) {
        IconButton(onClick = stopForcedRun) {
            Icon(Icons.AutoMirrored.Filled.ExitToApp, Strings.shellExitForcedRun)
        }
    }
}
