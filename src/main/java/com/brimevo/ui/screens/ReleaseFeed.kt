package com.brimevo.ui.screens

import android.content.Context
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The latest release as the release feed describes it (JSON: version, notes, downloadUrl). */
internal data class ReleaseInfo(val version: String = "", val notes: String = "", val downloadUrl: String = "")

/**
 * The release feed the about screen asks. Its URL is the setting "release_feed_url" of the
 * "settings" preferences; the default points at this machine, where stubs/release-feed.js serves it.
 */
internal object ReleaseFeed {
    const val KEY_URL = "release_feed_url"
    private const val DEFAULT_URL = "http://127.0.0.1:8790/latest.json"

    fun url(context: Context): String =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString(KEY_URL, null) ?: DEFAULT_URL

    /** Blocking network call: run it off the main thread. Throws IOException when the feed fails. */
    fun fetch(url: String): ReleaseInfo {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
            val info = connection.inputStream.bufferedReader().use { Gson().fromJson(it, ReleaseInfo::class.java) }
            if (info == null || info.version.isBlank()) throw IOException("no version in feed")
            return info
        } finally {
            connection.disconnect()
        }
    }

    /** True when [latest] is a higher dotted version than [installed] (missing parts count as 0). */
    fun isNewer(latest: String, installed: String): Boolean {
        val a = latest.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val b = installed.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
