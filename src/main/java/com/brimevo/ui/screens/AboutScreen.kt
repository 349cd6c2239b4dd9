/*
 * Shows the About page: the app label, the installed version, an update check against a release
 * feed, and a fixed change log. AboutScreen reads the installed version and the feed URL once. A
 * LaunchedEffect then fetches the feed on the IO dispatcher and writes release, error and
 * showDialog, which drive the version tag, the feed status line and the update dialog. changeLog
 * pairs each version string with a ColumnScope block of ChangeItem rows, drawn in list order. Some
 * of the top-level composable values at the end are passed here as Surface and IconButton content.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The change log, newest first: each version with the block that lists its changes. A block needs a
 * ColumnScope receiver, so it can only be invoked inside a Column-like layout.
 */
private val changeLog: List<Pair<String, @Composable ColumnScope.() -> Unit>> = listOf(
    // 版本区块 - 更新内容列表
    "1.9.0" to {
        // The change log is drawn in list order, so this first entry heads it; its rows pass
        // positional arguments, while every other block names them.
        ChangeItem("✨", Strings.fullscreenShowStatusBar)
        ChangeItem("🐛", Strings.fixHtmlLongPressCopy)
        ChangeItem("📱", Strings.supportAndroid6)
    },
    "1.8.0" to {
        ChangeItem(emoji = "✨", description = Strings.statusBarFollowTheme)
        ChangeItem(emoji = "✨", description = Strings.customStatusBarBgColor)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixStatusBarTextVisibility)
    },
    // Splitting a surrogate escape from its partner leaves an unpaired UTF-16 unit, not an emoji.
    "1.7.0" to {
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixJsFileSelectorCompat)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixVideoFullscreenRotation)
    },
    // Five rows in fixed order; moving a call moves its row, and emojis may repeat across rows.
    "1.6.0" to {
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixXhsImageSave)
        ChangeItem(emoji = "✨", description = Strings.newXhsImageDownloader)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixBlobExportFailed)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixHtmlCssJsNotWorking)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixTaskListDuplicateName)
    },
    "1.5.0" to {
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixKnownIssues)
        ChangeItem(emoji = "\uD83E\uDD16", description = Strings.optimizeAiAgentArch)
    },
    // Seven rows emitted in call order; every emoji here is a two-unit surrogate escape, so edit
    // both halves together.
    "1.4.0" to {
        ChangeItem(
            emoji = "\uD83E\uDDE9",
            description = Strings.extensionModuleSystem,
        )
        ChangeItem(
            emoji = "\uD83E\uDD16",
            description = Strings.aiModuleDeveloperAgent,
        )
        ChangeItem(
            emoji = "\uD83C\uDFA8",
            description = Strings.aiIconGeneration,
        )
        ChangeItem(
            emoji = "\uD83D\uDCDA",
            description = Strings.iconLibrary
        )
        ChangeItem(
            emoji = "\uD83C\uDFB5",
            description = Strings.onlineMusicSearch,
        )
        ChangeItem(
            emoji = "\uD83D\uDCE2",
            description = Strings.announcementTemplates,
        )
        ChangeItem(
            emoji = "\uD83C\uDF10",
            description = Strings.webAutoTranslate,
        )
    },
    // Five rows share one literal emoji and differ only by description; they appear in the order
    // these calls run.
    "1.3.0" to {
        ChangeItem(
            emoji = "✨",
            description = Strings.aiHtmlCoding,
        )
        ChangeItem(
            emoji = "✨",
            description = Strings.htmlAppFeature,
        )
        ChangeItem(
            emoji = "✨",
            description = Strings.themeSystemFeature,
        )
        ChangeItem(
            emoji = "✨",
            description = Strings.bgmLrcFeature,
        )
        ChangeItem(
            emoji = "✨",
            description = Strings.aiSettingsFeature,
        )
    },
    // Rows appear in call order; each two-unit escape forms one emoji character.
    "1.2.0" to {
        ChangeItem(emoji = "\uD83C\uDFA8", description = Strings.statusBarStyleConfig)
        ChangeItem(emoji = "\uD83D\uDD10", description = Strings.apkEncryptionProtection)
    },
    "1.1.0" to {
        // The last pair ends the scrolling column; one block can mix literal and escaped emoji.
        ChangeItem(
            emoji = "✨",
            description = Strings.bootAutoStartAndScheduled,
        )
        ChangeItem(
            emoji = "\uD83D\uDCBE",
            description = Strings.dataBackupExportImport,
        )
        ChangeItem(emoji = "✨", description = Strings.fullscreenStatusBarOverlay)
    },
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
    // Read from the package manager once per screen instance; orEmpty keeps the value non-null for
    // the version comparisons and the version line below.
    val installed = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    // Remembered so the LaunchedEffect key stays the same across recompositions, which means the
    // feed is fetched once per screen instance.
    val feedUrl = remember { ReleaseFeed.url(context) }
    // release stays null until a fetch succeeds, and error stays null unless the fetch fails.
    var release by remember { mutableStateOf<ReleaseInfo?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Set only by a successful fetch and cleared by the dialog's dismiss; nothing sets it back to
    // true, so a dismissed dialog does not come back.
    var showDialog by remember { mutableStateOf(false) }
    // Starts when the screen enters composition and is cancelled when it leaves; its result lands
    // in the three states above.
    LaunchedEffect(feedUrl) {
        try {
            // The fetch runs on Dispatchers.IO so the network read does not block the main thread;
            // the state writes after it run back on the effect's own context.
            val info = withContext(Dispatchers.IO) { ReleaseFeed.fetch(feedUrl) }
            release = info
            // isNewer(feed, installed) decides the dialog, and the same call at the version row
            // decides the latest tag, so a fetched release gets the dialog or the tag, never both.
            showDialog = ReleaseFeed.isNewer(info.version, installed)
        } catch (e: Exception) {
            // An exception without a message falls back to its class's simple name, so the failure
            // line always names something.
            error = e.message ?: e.javaClass.simpleName
        }
    }
    // ClipboardManager.setText takes an AnnotatedString, so plain text is wrapped; the same lambda
    // copies the feed URL, the download URL and the dialog's link.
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
            // RoundedCornerShape(50) rounds each corner by half the height, giving a pill-shaped
            // label.
            Surface(shape = RoundedCornerShape(50), color = MaterialTheme.colorScheme.primaryContainer, content = AppNameLabel)
            Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The version goes in by a literal replace of %s, not String.format, so any other
                // format characters in the string stay as they are.
                Text(Strings.currentVersion.replace("%s", installed), Modifier.padding(end = 8.dp))
                // Copied into a local val because release is a delegated property and cannot be
                // smart cast to non-null.
                val latest = release
                // The tag shows only after a successful fetch, and only when isNewer does not
                // report the feed version as newer than the installed one.
                if (latest != null && !ReleaseFeed.isNewer(latest.version, installed)) {
                    Surface(shape = RoundedCornerShape(4.dp), color = Color(0xFF2E7D32), content = LatestVersionTag)
                }
            }
            // The feed URL row shows in every state, with one button that copies the URL.
            LinkRow("${Strings.updateFeed}: $feedUrl") { IconButton(onClick = { copy(feedUrl) }, content = CopyFeedUrlIcon) }
            val latest = release
            // Branch order matters: a fetched release wins over an error, and the checking text
            // shows only while both states are still null.
            when {
                latest != null -> LinkRow("${Strings.latestVersion.replace("%s", latest.version)}: ${latest.downloadUrl}") {
                    // Copy puts the download URL on the clipboard; open hands it to the platform
                    // URI handler.
                    IconButton(onClick = { copy(latest.downloadUrl) }, content = SmallCopyIcon)
                    IconButton(onClick = { uriHandler.openUri(latest.downloadUrl) }, content = SmallOpenIcon)
                }
                // error is a delegated property, so the null check does not smart cast it; orEmpty
                // only makes the type non-null.
                error != null -> Text(Strings.updateCheckFailed.replace("%s", error.orEmpty()), color = MaterialTheme.colorScheme.error)
                else -> Text(Strings.checkingUpdate)
            }
            Text(Strings.changeLog, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
            // Each pair draws a heading prefixed with v, then its block inside a Column, which
            // supplies the ColumnScope the block needs.
            changeLog.forEach { (version, block) ->
                Text("v$version", Modifier.padding(top = 12.dp, bottom = 4.dp), style = MaterialTheme.typography.titleSmall)
                Column(content = block)
            }
        }
    }

    // The dialog is emitted after the Scaffold and needs both conditions: showDialog set by the
    // fetch and a non-null release to show.
    val newer = release
    if (showDialog && newer != null) {
        // Dismiss only clears showDialog, so the release stays and the download row remains on the
        // page.
        UpdateDialog(newer, onDismiss = { showDialog = false }, onCopy = copy, onOpen = uriHandler::openUri)
    }
}

/** A line of small text followed by its action icons. */
@Composable
private fun LinkRow(text: String, actions: @Composable () -> Unit) {
    // weight(1f) gives the text all the width the action icons leave, so long URLs wrap instead of
    // pushing the icons off the row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        actions()
    }
}

/**
 * BrimeVo 标签
 */
@JvmField
val AppNameLabel: @Composable (() -> Unit) = { Text(text = "BrimeVo", modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge) }

/**
 * 最新版本标签
 */
@JvmField
val LatestVersionTag: @Composable (() -> Unit) = { Text(text = Strings.latestTag, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = Color.White, style = MaterialTheme.typography.labelSmall) }

/**
 * 复制按钮图标
 */
@JvmField
val CopyFeedUrlIcon: @Composable (() -> Unit) = { Icon(imageVector = Icons.Default.ContentCopy, contentDescription = Strings.copy, modifier = Modifier.size(18.dp)) }

/**
 * 复制按钮图标（小号）
 */
@JvmField
val SmallCopyIcon: @Composable (() -> Unit) = { Icon(imageVector = Icons.Default.ContentCopy, contentDescription = Strings.copy, modifier = Modifier.size(16.dp)) }

/**
 * 打开按钮图标（小号）
 */
@JvmField
val SmallOpenIcon: @Composable (() -> Unit) = { Icon(imageVector = Icons.Outlined.OpenInNew, contentDescription = Strings.openAction, modifier = Modifier.size(16.dp)) }

/**
 * 复制按钮图标
 */
@JvmField
val CopyLinkIcon: @Composable (() -> Unit) = { Icon(imageVector = Icons.Default.ContentCopy, contentDescription = Strings.copy, modifier = Modifier.size(18.dp)) }

/**
 * 打开按钮图标
 */
@JvmField
val OpenLinkIcon: @Composable (() -> Unit) = { Icon(imageVector = Icons.Outlined.OpenInNew, contentDescription = Strings.openAction, modifier = Modifier.size(18.dp)) }

/**
 * 确定按钮文字
 */
@JvmField
val OkButtonText: @Composable (RowScope.() -> Unit) = { Text(Strings.btnOk) }

/**
 * 稍后更新按钮文字
 */
@JvmField
val UpdateLaterButtonText: @Composable (RowScope.() -> Unit) = { Text(Strings.updateLater) }
