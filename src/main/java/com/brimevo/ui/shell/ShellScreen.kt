package com.brimevo.ui.shell

import android.app.Activity
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleStartEffect
import com.brimevo.core.forcedrun.ForcedRunManager
import com.brimevo.core.shell.ShellConfig
import com.brimevo.core.webview.WebViewManager

/**
 * The screen of a built APK: its app in a WebView under a top bar with the app's name; HTML apps open
 * their entry from the APK's assets/html, the others their target URL. Applies the export settings:
 * forced-run mode, keep screen on, and background run.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShellScreen(activity: Activity, config: ShellConfig) {
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val loadProgress = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(true) }
    val canGoBack = remember { mutableStateOf(false) }
    val canGoForward = remember { mutableStateOf(false) }
    val callbacks = remember { ShellScreenWebViewCallbacks(isLoading, loadProgress, errorMessage, canGoBack, canGoForward) }
    val webViewManager = remember { WebViewManager(activity) }
    val export = config.exportConfig
    val forcedRun = export.forcedRunEnabled
    val forcedRunManager = remember { ForcedRunManager(activity) }
    LaunchedEffect(forcedRun) { if (forcedRun) forcedRunManager.startForcedRunMode() }
    // Keep screen on, a background-run setting: the window keeps the screen on while it shows.
    LaunchedEffect(Unit) {
        if (export.backgroundRunEnabled && export.backgroundRunConfig.keepScreenOn) activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    // Without background run the page is paused while the app is in the background.
    if (!export.backgroundRunEnabled) LifecycleStartEffect(webViewRef) {
        webViewRef.value?.run { onResume(); resumeTimers() }
        onStopOrDispose { webViewRef.value?.run { onPause(); pauseTimers() } }
    }
    // System back walks the page history first.
    BackHandler(enabled = canGoBack.value, onBack = ShellScreenGoBackAction(webViewRef))

    MaterialTheme {
        Scaffold(topBar = {
            TopAppBar(title = { Text(config.appName) }, actions = {
                ShellScreenTopBarActions(config, webViewRef, canGoBack, canGoForward,
                    if (forcedRun) ShellScreenStopForcedRunAction(forcedRunManager, activity) else null)
            })
        }) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                AnimatedVisibility(isLoading.value) { ShellScreenProgressIndicator(loadProgress)(this) }
                errorMessage.value?.let { error ->
                    Card(
                        Modifier.fillMaxWidth().padding(8.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
                    ) { ShellScreenErrorCard(error, errorMessage)(this) }
                }
                // The factories store the WebView in webViewRef themselves.
                val onCreated: (WebView) -> Unit = {}
                AndroidView(
                    factory = if (config.appType == "HTML") {
                        ShellScreenWebViewFactory(webViewManager, config.webViewConfig, callbacks, config, onCreated,
                            "file:///android_asset/html/${config.htmlConfig.validEntryFile}", webViewRef)
                    } else {
                        ShellScreenWebViewNoHtmlFactory(webViewManager, config.webViewConfig, callbacks, config, onCreated, webViewRef)
                    },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = WebView::destroy
                )
            }
        }
    }
}
