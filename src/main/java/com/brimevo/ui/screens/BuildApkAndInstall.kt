/*
 * Merges the export options held in Compose state into a copy of the app, runs the suspending
 * build, and streams its progress into state. The single result string goes back through onResult
 * whether the build succeeds or fails.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState
import com.brimevo.core.apkbuilder.ApkBuilder
import com.brimevo.core.apkbuilder.BuildResult
import com.brimevo.core.i18n.Strings
import com.brimevo.core.isolation.IsolationConfig
import com.brimevo.data.model.ApkEncryptionConfig
import com.brimevo.data.model.ApkExportConfig
import com.brimevo.data.model.BackgroundRunExportConfig
import com.brimevo.data.model.WebApp

/**
 * Applies the dialog's current export settings to the app, builds the APK
 * and starts installation on success.
 */
internal suspend fun buildApkAndInstall(
    webApp: WebApp,
    apkBuilder: ApkBuilder,
    onResult: (String) -> Unit,
    encryptionConfig: MutableState<ApkEncryptionConfig>,
    isolationConfig: MutableState<IsolationConfig>,
    backgroundRunEnabled: MutableState<Boolean>,
    backgroundRunConfig: MutableState<BackgroundRunExportConfig>,
    progress: MutableState<Int>,
    progressText: MutableState<String>,
) {
    // If the app has no export config yet, a default ApkExportConfig is the base. Only these four
    // fields are overwritten, and every other export setting keeps its stored value.
    val configFromState = (webApp.apkExportConfig ?: ApkExportConfig()).copy(
        encryptionConfig = encryptionConfig.value,
        isolationConfig = isolationConfig.value,
        backgroundRunEnabled = backgroundRunEnabled.value,
        backgroundRunConfig = backgroundRunConfig.value,
    )
    // The build receives this copy, not the webApp argument itself.
    val appWithUpdatedConfig = webApp.copy(
        apkExportConfig = configFromState,
    )

    // The callback writes both progress values on each report, so UI that reads them stays in step
    // with the builder.
    val result = apkBuilder.buildApk(
        webApp = appWithUpdatedConfig,
        onProgress = { prog, message ->
            progress.value = prog
            progressText.value = message
        },
    )

    when (result) {
        is BuildResult.Success -> {
            // Installation is requested before onResult runs, so the message follows the install
            // launch.
            apkBuilder.installApk(result.apkFile)
            onResult("APK 构建成功，正在启动安装...")
        }
        is BuildResult.Error -> {
            // The builder's own error message is appended after the localized failure prefix.
            onResult("${Strings.buildFailed}: ${result.message}")
        }
    }
}
