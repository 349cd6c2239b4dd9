package com.brimevo.core.extension

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/** The saved extension modules, kept as one JSON document in the app's files dir. */
object ExtensionManager {
    private fun file(context: Context) = File(context.filesDir, "extension_modules.json")

    fun getModules(context: Context): List<ExtensionModule> {
        val f = file(context)
        if (!f.exists()) return emptyList()
        val type = object : TypeToken<List<ExtensionModule>>() {}.type
        return Gson().fromJson<List<ExtensionModule>>(f.readText(), type).orEmpty()
    }

    /** The saved modules with these ids, in the given order. */
    fun getModules(context: Context, ids: List<String>): List<ExtensionModule> {
        val byId = getModules(context).associateBy { it.id }
        return ids.mapNotNull { byId[it] }
    }

    /** Adds the module, or replaces the saved one with its id. */
    fun saveModule(context: Context, module: ExtensionModule) {
        write(context, getModules(context).filter { it.id != module.id } + module)
    }

    fun deleteModule(context: Context, id: String) {
        write(context, getModules(context).filter { it.id != id })
    }

    private fun write(context: Context, modules: List<ExtensionModule>) {
        file(context).writeText(Gson().toJson(modules))
    }
}
