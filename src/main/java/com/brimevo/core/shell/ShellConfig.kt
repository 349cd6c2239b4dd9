package com.brimevo.core.shell

import android.content.Context
import com.brimevo.core.extension.ExtensionModule
import com.brimevo.data.model.ApkExportConfig
import com.brimevo.data.model.HtmlConfig
import com.brimevo.data.model.MediaConfig
import com.brimevo.data.model.WebViewConfig
import com.google.gson.Gson

/**
 * The configuration of a built APK: ApkBuilder writes it as the asset [ASSET_NAME]; when that asset
 * is present the app runs in shell mode.
 */
data class ShellConfig(
    val appName: String = "",
    val appType: String = "WEB",
    val targetUrl: String = "",
    val htmlConfig: HtmlConfig = HtmlConfig(),
    val mediaConfig: MediaConfig? = null,
    val webViewConfig: WebViewConfig = WebViewConfig(),
    val extensionModuleIds: List<String> = emptyList(),
    val embeddedExtensionModules: List<ExtensionModule> = emptyList(),
    val exportConfig: ApkExportConfig = ApkExportConfig(),
) {
    fun toJson(): String = Gson().toJson(this)

    companion object {
        const val ASSET_NAME = "app_config.json"

        /** The configuration this APK carries, or null when it is the full app. */
        fun load(context: Context): ShellConfig? = try {
            context.assets.open(ASSET_NAME).bufferedReader().use { Gson().fromJson(it, ShellConfig::class.java) }
        } catch (e: java.io.IOException) {
            null
        }
    }
}
