package com.brimevo.ui.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brimevo.data.model.AppType
import com.brimevo.data.model.HtmlConfig
import com.brimevo.data.model.WebApp
import com.brimevo.ui.screens.PickedFiles
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import java.io.File

/**
 * The saved apps, kept as one JSON document in the app's files dir, newest first, and the search
 * that filters them by name.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val allApps = MutableStateFlow(loadApps(application))
    val searchQuery = MutableStateFlow("")

    /** The shown list: every app whose name holds the query, ignoring case. */
    val apps: StateFlow<List<WebApp>> = combine(allApps, searchQuery) { list, query ->
        if (query.isBlank()) list else list.filter { it.name.contains(query.trim(), ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, allApps.value)

    /** Every category the saved apps use. */
    val categories: List<String> get() = allApps.value.mapNotNull { it.category }.distinct()

    fun search(query: String) {
        searchQuery.value = query
    }

    /** Adds the app, or replaces the saved one with its id. */
    fun saveApp(app: WebApp) {
        val others = allApps.value.filter { it.id != app.id }
        store(others + app.copy(updatedAt = System.currentTimeMillis()))
    }

    fun findApp(id: Long): WebApp? = allApps.value.firstOrNull { it.id == id }

    fun setCategory(app: WebApp, category: String?) {
        findApp(app.id)?.let { saveApp(it.copy(category = category?.trim()?.ifEmpty { null })) }
    }

    fun deleteApp(app: WebApp) {
        store(allApps.value.filter { it.id != app.id })
    }

    /** Saves a front-end app whose page is outputPath's index.html; a picked icon is copied into the app's storage. */
    fun saveFrontendApp(name: String, outputPath: String, iconUri: Uri?, frameworkName: String) {
        val context = getApplication<Application>()
        saveApp(
            WebApp(
                name = name,
                url = "file://$outputPath/index.html",
                iconPath = iconUri?.let { PickedFiles.store(context, it, File(context.filesDir, "icons")) },
                appType = AppType.FRONTEND,
                framework = frameworkName,
                htmlConfig = HtmlConfig(projectDir = outputPath, entryFile = "index.html"),
            )
        )
    }

    private fun store(list: List<WebApp>) {
        val sorted = list.sortedByDescending { it.createdAt }
        appsFile(getApplication()).writeText(Gson().toJson(sorted))
        allApps.value = sorted
    }

    companion object {
        private fun appsFile(context: Context) = File(context.filesDir, "apps.json")

        /** The saved apps, newest first; also read by the screens that open one app by id. */
        fun loadApps(context: Context): List<WebApp> {
            val file = appsFile(context)
            if (!file.exists()) return emptyList()
            val type = object : TypeToken<List<WebApp>>() {}.type
            return Gson().fromJson<List<WebApp>>(file.readText(), type).orEmpty()
        }
    }
}
