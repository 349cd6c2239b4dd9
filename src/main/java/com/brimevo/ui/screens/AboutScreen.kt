package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The change log, newest first: each version with the block that lists its changes. */
private val changeLog: List<Pair<String, @Composable ColumnScope.() -> Unit>> = listOf(
    "1.9.0" to ComposableSingletonsAboutScreen2,
    "1.8.0" to ComposableSingletonsAboutScreenKt4.block,
    "1.7.0" to ComposableSingletonsAboutScreenKt5.block,
    "1.6.0" to ComposableSingletonsAboutScreenKt6.block,
    "1.5.0" to ComposableSingletonsAboutScreenKt7.block,
    "1.4.0" to ComposableSingletonsAboutScreenKt8.block,
    "1.3.0" to ComposableSingletonsAboutScreenKt9.block,
    "1.2.0" to ComposableSingletonsAboutScreenKt32.block,
    "1.1.0" to ComposableSingletonsAboutScreenKt33.block,
)

/**
 * The app's name and installed version, the update check against the release feed (ReleaseFeed)
 * and the change log. The feed is asked once, off the main thread, when the screen opens; a newer
 * release opens UpdateDialog, the same version shows the latest tag, a failure only a message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val uriHandler = LocalUriHandler.current
    val installed = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    val feedUrl = remember { ReleaseFeed.url(context) }
    var release by remember { mutableStateOf<ReleaseInfo?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var showDialog by remember { mutableStateOf(false) }
    LaunchedEffect(feedUrl) {
        try {
            val info = withContext(Dispatchers.IO) { ReleaseFeed.fetch(feedUrl) }
            release = info
            showDialog = ReleaseFeed.isNewer(info.version, installed)
        } catch (e: Exception) {
            error = e.message ?: e.javaClass.simpleName
        }
    }
    val copy: (String) -> Unit = { clipboard.setText(AnnotatedString(it)) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(Strings.aboutTitle) },
                navigationIcon = { TopBarBackButton(onNavigateBack)() },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
            Surface(shape = RoundedCornerShape(50), color = MaterialTheme.colorScheme.primaryContainer, content = ComposableSingletonsAboutScreen23)
            Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(Strings.currentVersion.replace("%s", installed), Modifier.padding(end = 8.dp))
                val latest = release
                if (latest != null && !ReleaseFeed.isNewer(latest.version, installed)) {
                    Surface(shape = RoundedCornerShape(4.dp), color = Color(0xFF2E7D32), content = ComposableSingletonsAboutScreen25)
                }
            }
            LinkRow("${Strings.updateFeed}: $feedUrl") { IconButton(onClick = { copy(feedUrl) }, content = ComposableSingletonsAboutScreen22) }
            val latest = release
            when {
                latest != null -> LinkRow("${Strings.latestVersion.replace("%s", latest.version)}: ${latest.downloadUrl}") {
                    IconButton(onClick = { copy(latest.downloadUrl) }, content = ComposableSingletonsAboutScreen26)
                    IconButton(onClick = { uriHandler.openUri(latest.downloadUrl) }, content = ComposableSingletonsAboutScreen27)
                }
                error != null -> Text(Strings.updateCheckFailed.replace("%s", error.orEmpty()), color = MaterialTheme.colorScheme.error)
                else -> Text(Strings.checkingUpdate)
            }
            Text(Strings.changeLog, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
            changeLog.forEach { (version, block) ->
                Text("v$version", Modifier.padding(top = 12.dp, bottom = 4.dp), style = MaterialTheme.typography.titleSmall)
                Column(content = block)
            }
        }
    }

    val newer = release
    if (showDialog && newer != null) {
        UpdateDialog(newer, onDismiss = { showDialog = false }, onCopy = copy, onOpen = uriHandler::openUri)
    }
}

/** A line of small text followed by its action icons. */
@Composable
private fun LinkRow(text: String, actions: @Composable () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        actions()
    }
}
