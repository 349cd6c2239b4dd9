/*
 * Shows a dialog for a long-pressed link or image, with the URL as its title. One button copies
 * the URL with a toast, and for images a second button hands the URL to DownloadManager. Each
 * button dismisses the dialog after it acts. confirmButton is empty, so these text buttons are the
 * only actions.
 */
package com.brimevo.ui.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import com.brimevo.core.i18n.Strings

/** What a long press hit: a link, or an image (whose url is its src). */
internal data class LongPressTarget(val url: String, val isImage: Boolean)

/** Offers copying the link and, for an image, saving it to Pictures through DownloadManager. */
@Composable
internal fun WebViewLongPressDialog(target: LongPressTarget, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(target.url, maxLines = 2) },
        text = {
            Column {
                TextButton(onClick = {
                    clipboard.setText(AnnotatedString(target.url))
                    Toast.makeText(context, Strings.wvLinkCopied, Toast.LENGTH_SHORT).show()
                    onDismiss()
                }) { Text(Strings.wvCopyLink) }
                // Saving is offered only for images.
                if (target.isImage) {
                    TextButton(onClick = {
                        saveImage(context, target.url)
                        onDismiss()
                    }) { Text(Strings.wvSaveImage) }
                }
            }
        },
        confirmButton = {}
    )
}

/**
 * Enqueues the download and toasts either the saving notice or the failure text with the
 * exception's message. The toast reports that the download was enqueued, not that it finished.
 */
private fun saveImage(context: Context, url: String) {
    val message = try {
        val name = URLUtil.guessFileName(url, null, "image/*")
        // The notification stays up after completion, so it shows when the file has landed in
        // Pictures.
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, name)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Strings.wvImageSaving
    } catch (e: Exception) {
        // DownloadManager takes only http(s) URLs, and needs shared storage.
        "${Strings.wvSaveFailed}: ${e.message}"
    }
    // One toast is shown on either path, since message already holds the success or failure text.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
