/*
 * Builds an APK for one WebApp inside a coroutine in the given scope and hands it to the system
 * share sheet as a FileProvider content URI. Build errors and exceptions while sharing both end in
 * the same failure snackbar.
 */
package com.brimevo.ui.screens

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.brimevo.core.apkbuilder.BuildResult
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.WebApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShareApkAction(
    private val scope: CoroutineScope,
    private val snackbarHostState: androidx.compose.material3.SnackbarHostState,
    private val context: Context,
    private val app: WebApp
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // showSnackbar suspends until this message is dismissed or times out, so the build
            // below starts only after that.
            snackbarHostState.showSnackbar(Strings.shareApkBuilding)

            val builder = com.brimevo.core.apkbuilder.ApkBuilder(context)
            when (val result = builder.buildApk(app) { _, _ -> }) {
                is BuildResult.Success -> {
                    try {
                        // The authority must match a FileProvider declared as packageName plus
                        // .fileprovider, and a file outside its configured paths throws, which the
                        // catch reports.
                        val uri = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.fileprovider",
                            result.apkFile
                        )

                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "application/vnd.android.package-archive"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            putExtra(Intent.EXTRA_SUBJECT, Strings.shareApkTitle.replace("%s", app.name))
                            // Lets the receiving app read the content URI without its own storage
                            // access.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }

                        context.startActivity(Intent.createChooser(shareIntent, Strings.shareApkTitle.replace("%s", app.name)))
                    } catch (e: Exception) {
                        snackbarHostState.showSnackbar(Strings.shareApkFailed.replace("%s", e.message ?: "Unknown error"))
                    }
                }
                is BuildResult.Error -> {
                    snackbarHostState.showSnackbar(Strings.shareApkFailed.replace("%s", result.message))
                }
                else -> {}
            }
        }
    }
}
