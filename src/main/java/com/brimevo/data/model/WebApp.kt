package com.brimevo.data.model

import com.brimevo.core.isolation.IsolationConfig

/** The kind of page an app shows. */
enum class AppType { WEB, HTML, MEDIA, FRONTEND }

/**
 * One saved app. Kept as JSON by MainViewModel, written into a built APK's configuration by
 * ApkBuilder.
 */
data class WebApp(
    val id: Long = System.currentTimeMillis(),
    val name: String = "",
    val url: String = "",
    val iconPath: String? = null,
    val appType: AppType = AppType.WEB,
    val category: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val webViewConfig: WebViewConfig = WebViewConfig(),
    val htmlConfig: HtmlConfig? = null,
    val mediaConfig: MediaConfig? = null,
    val splashConfig: SplashConfig? = null,
    val extensionModuleIds: List<String> = emptyList(),
    val apkExportConfig: ApkExportConfig? = null,
    /** The front-end framework of a FRONTEND app. */
    val framework: String? = null,
)

/** When a user script runs, relative to the page load. */
enum class ScriptRunTime { DOCUMENT_START, DOCUMENT_END, DOCUMENT_IDLE }

data class UserScript(
    val name: String = "",
    val code: String = "",
    val enabled: Boolean = true,
    val runAt: ScriptRunTime = ScriptRunTime.DOCUMENT_END,
)

/** WebView settings of an app. */
data class WebViewConfig(
    val userScripts: List<UserScript> = emptyList(),
)

/** An HTML app's files (paths in the app's storage) and switches. */
data class HtmlConfig(
    val projectDir: String = "",
    val entryFile: String = "index.html",
    val files: List<String> = emptyList(),
    val enableJavaScript: Boolean = true,
    val enableLocalStorage: Boolean = true,
) {
    /** The entry file, or index.html when none is set. */
    val validEntryFile: String get() = entryFile.ifBlank { "index.html" }
}

enum class MediaType { IMAGE, VIDEO }

/** A media app's file and playback switches. */
data class MediaConfig(
    val mediaPath: String = "",
    val mediaType: MediaType = MediaType.IMAGE,
    val autoPlay: Boolean = true,
    val loop: Boolean = true,
    val enableAudio: Boolean = true,
    val fillScreen: Boolean = false,
)

enum class SplashOrientation { PORTRAIT, LANDSCAPE }

/** A splash image or video shown before the page. */
data class SplashConfig(
    val mediaPath: String = "",
    val isVideo: Boolean = false,
    val enableAudio: Boolean = false,
    val orientation: SplashOrientation = SplashOrientation.PORTRAIT,
    val durationMs: Long = 2000,
)

data class ApkEncryptionConfig(val enabled: Boolean = false)

data class BackgroundRunExportConfig(val keepScreenOn: Boolean = false)

/** Settings of a built APK. */
data class ApkExportConfig(
    val encryptionConfig: ApkEncryptionConfig = ApkEncryptionConfig(),
    val isolationConfig: IsolationConfig = IsolationConfig(),
    val backgroundRunEnabled: Boolean = false,
    val backgroundRunConfig: BackgroundRunExportConfig = BackgroundRunExportConfig(),
    val forcedRunEnabled: Boolean = false,
)
