package com.brimevo.core.extension.agent

import android.content.Context

/** Where the AI module developer sends its chat-completion requests; kept in the app's preferences. */
data class AiSettings(val baseUrl: String, val apiKey: String, val model: String) {
    fun save(context: Context) {
        prefs(context).edit().putString(KEY_BASE_URL, baseUrl.trim()).putString(KEY_API_KEY, apiKey.trim())
            .putString(KEY_MODEL, model.trim()).apply()
    }

    companion object {
        private const val KEY_BASE_URL = "base_url"
        private const val KEY_API_KEY = "api_key"
        private const val KEY_MODEL = "model"

        private fun prefs(context: Context) = context.getSharedPreferences("ai_settings", Context.MODE_PRIVATE)

        fun load(context: Context) = prefs(context).let {
            AiSettings(
                it.getString(KEY_BASE_URL, null) ?: "http://127.0.0.1:8787/v1", // the stand-in in stubs/ on this machine
                it.getString(KEY_API_KEY, null).orEmpty(),
                it.getString(KEY_MODEL, null) ?: "gpt-4o-mini",
            )
        }
    }
}
