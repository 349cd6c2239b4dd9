package com.brimevo.core.export

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.WebApp
import com.brimevo.ui.webview.WebViewActivity
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Exports an app as a template folder, and pins launcher shortcuts that open its preview. */
class AppExporter(private val context: Context) {

    /**
     * Writes config.json (the whole app) and copies the files the app owns (HTML project, media,
     * splash, icon) into templates/<name>_<time> under the app's external files folder.
     */
    suspend fun exportAsTemplate(app: WebApp): ExportResult = withContext(Dispatchers.IO) {
        try {
            val root = File(context.getExternalFilesDir(null) ?: context.filesDir, "templates")
            val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val dir = File(root, "${app.name.replace(Regex("[\\\\/:*?\"<>|\\s]"), "_")}_$time")
            dir.mkdirs()
            File(dir, "config.json").writeText(GsonBuilder().setPrettyPrinting().create().toJson(app))
            val owned = listOf(
                "html" to app.htmlConfig?.projectDir, "media" to app.mediaConfig?.mediaPath,
                "splash" to app.splashConfig?.mediaPath, "icon" to app.iconPath,
            ) + app.htmlConfig?.takeIf { it.projectDir.isBlank() }?.files.orEmpty().map { "html" to it }
            for ((folder, path) in owned) {
                val src = path?.takeIf { it.isNotBlank() }?.let(::File)?.takeIf { it.exists() } ?: continue
                // A project folder's content goes straight into html/, single files keep their name.
                src.copyRecursively(if (src.isDirectory) File(dir, folder) else File(dir, "$folder/${src.name}"), overwrite = true)
            }
            ExportResult.Success(dir.absolutePath)
        } catch (e: Exception) {
            ExportResult.Error(Strings.exportFailed.replace("%s", e.message ?: e.javaClass.simpleName))
        }
    }

    /** Asks the launcher to pin a shortcut that opens the app's preview (WebViewActivity). */
    fun createShortcut(app: WebApp): ShortcutResult = try {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ShortcutResult.PermissionRequired(Strings.shortcutNotSupported)
        } else {
            val intent = Intent(context, WebViewActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .putExtra(WebViewActivity.EXTRA_APP_ID, app.id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val icon = app.iconPath?.let { BitmapFactory.decodeFile(it) }?.let { IconCompat.createWithBitmap(it) }
                ?: IconCompat.createWithResource(context, android.R.drawable.sym_def_app_icon)
            val info = ShortcutInfoCompat.Builder(context, "app_${app.id}")
                .setShortLabel(app.name.ifBlank { app.url.ifBlank { "App" } })
                .setIcon(icon)
                .setIntent(intent)
                .build()
            when {
                !ShortcutManagerCompat.requestPinShortcut(context, info, null) -> ShortcutResult.Error(Strings.shortcutFailed)
                // From Android 8 the launcher shows its own confirmation; before that the pin is done.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> ShortcutResult.Pending(Strings.shortcutPendingConfirm)
                else -> ShortcutResult.Success
            }
        }
    } catch (e: Exception) {
        ShortcutResult.Error("${Strings.shortcutFailed}: ${e.message}")
    }
}
