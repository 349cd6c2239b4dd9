package com.brimevo.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.brimevo.data.model.ApkExportConfig
import com.brimevo.data.model.AppType
import com.brimevo.data.model.HtmlConfig
import com.brimevo.data.model.MediaConfig
import com.brimevo.data.model.SplashConfig
import com.brimevo.data.model.WebApp
import com.brimevo.data.model.WebViewConfig
import java.io.File

/** The editor's fields, filled from [app] when it edits one; [toApp] builds the app to save. */
internal class AppEditorState(val app: WebApp?, val type: AppType) {
    val id = app?.id ?: System.currentTimeMillis()
    val name = mutableStateOf(app?.name.orEmpty())
    val iconUri = mutableStateOf(app?.iconPath?.let(PickedFiles::uriOf))
    val iconName = mutableStateOf<String?>(null)

    val url = mutableStateOf(app?.url.orEmpty())
    val urlError = mutableStateOf(false)
    val webViewConfig = mutableStateOf(app?.webViewConfig ?: WebViewConfig())
    val moduleIds = mutableStateOf(app?.extensionModuleIds.orEmpty())
    private val splash = app?.splashConfig ?: SplashConfig()
    val splashUri = mutableStateOf(app?.splashConfig?.mediaPath?.let(PickedFiles::uriOf))
    val splashIsVideo = mutableStateOf(splash.isVideo)
    val splashAudio = mutableStateOf(splash.enableAudio)
    val splashOrientation = mutableStateOf(splash.orientation)

    private val html = app?.htmlConfig ?: HtmlConfig()
    /** Each HTML/CSS/JS file's name and where it is now. */
    val htmlFiles = mutableStateOf(html.files.map { File(it).name to PickedFiles.uriOf(it) })
    val entryFile = mutableStateOf(html.entryFile)
    val htmlJavaScript = mutableStateOf(html.enableJavaScript)
    val htmlLocalStorage = mutableStateOf(html.enableLocalStorage)

    private val media = app?.mediaConfig ?: MediaConfig()
    val mediaUri = mutableStateOf<Uri?>(media.mediaPath.takeIf { it.isNotEmpty() }?.let(PickedFiles::uriOf))
    val mediaType = mutableStateOf(media.mediaType)
    val autoPlay = mutableStateOf(media.autoPlay)
    val loop = mutableStateOf(media.loop)
    val enableAudio = mutableStateOf(media.enableAudio)
    val fillScreen = mutableStateOf(media.fillScreen)
    /** Forced run of the built APK, one of the export settings that the build dialog keeps. */
    val forcedRun = mutableStateOf(app?.apkExportConfig?.forcedRunEnabled ?: false)

    /** The app to save, same id when editing, with picked files copied into the app's storage (slow: not on the main thread). */
    fun toApp(context: Context, presetIcon: File?): WebApp {
        val dir = context.filesDir
        val base = (app ?: WebApp(id = id, appType = type)).copy(
            name = name.value.trim(),
            iconPath = presetIcon?.path ?: iconUri.value?.let { PickedFiles.store(context, it, File(dir, "icons")) },
            apkExportConfig = (app?.apkExportConfig ?: ApkExportConfig()).copy(forcedRunEnabled = forcedRun.value),
        )
        return when (type) {
            AppType.WEB -> base.copy(
                url = url.value.trim(),
                webViewConfig = webViewConfig.value,
                extensionModuleIds = moduleIds.value,
                splashConfig = splashUri.value?.let {
                    splash.copy(
                        mediaPath = PickedFiles.store(context, it, File(dir, "splash")),
                        isVideo = splashIsVideo.value,
                        enableAudio = splashAudio.value,
                        orientation = splashOrientation.value,
                    )
                },
            )
            AppType.HTML -> {
                val projectDir = File(dir, "html/$id")
                val config = html.copy(
                    projectDir = projectDir.path,
                    files = htmlFiles.value.map { (fileName, uri) -> PickedFiles.store(context, uri, projectDir, fileName) },
                    entryFile = entryFile.value,
                    enableJavaScript = htmlJavaScript.value,
                    enableLocalStorage = htmlLocalStorage.value,
                )
                base.copy(url = "file://${projectDir.path}/${config.validEntryFile}", htmlConfig = config)
            }
            AppType.MEDIA -> base.copy(
                mediaConfig = media.copy(
                    mediaPath = mediaUri.value?.let { PickedFiles.store(context, it, File(dir, "media")) }.orEmpty(),
                    mediaType = mediaType.value,
                    autoPlay = autoPlay.value,
                    loop = loop.value,
                    enableAudio = enableAudio.value,
                    fillScreen = fillScreen.value,
                )
            )
            AppType.FRONTEND -> base
        }
    }
}
