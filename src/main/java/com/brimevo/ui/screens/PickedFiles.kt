package com.brimevo.ui.screens

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Files the editor picks: a picked one is a content Uri until the app is saved, then it is copied
 * into the app's storage; a stored one is a file Uri and stays where it is.
 */
internal object PickedFiles {
    fun uriOf(path: String): Uri = if ("://" in path) Uri.parse(path) else Uri.fromFile(File(path))

    /** The file's path in the app's storage: [uri] itself when stored, else a copy in [dir] named [name] (or a new name). */
    fun store(context: Context, uri: Uri, dir: File, name: String? = null): String {
        if (uri.scheme == "file") return uri.path.orEmpty()
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        val target = File(dir, name ?: (System.currentTimeMillis().toString() + (ext?.let { ".$it" } ?: "")))
        dir.mkdirs()
        context.contentResolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } }
        return target.path
    }

    /** The picked file's own name, without any folder part. */
    fun displayName(context: Context, uri: Uri): String {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        return File(name ?: uri.lastPathSegment ?: "file").name
    }

    fun isVideo(context: Context, uri: Uri): Boolean =
        context.contentResolver.getType(uri)?.startsWith("video/") == true
}
