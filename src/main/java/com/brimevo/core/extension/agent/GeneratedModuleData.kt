package com.brimevo.core.extension.agent

import com.brimevo.core.extension.ExtensionModule
import com.brimevo.core.extension.ModuleCategory
import java.util.UUID

/** The module the agent produced, before it is saved. */
data class GeneratedModuleData(
    val name: String,
    val icon: String,
    val description: String,
    val category: ModuleCategory,
    val code: String,
) {
    fun toExtensionModule() = ExtensionModule(UUID.randomUUID().toString(), name, icon, description, category, code)
}
