package com.brimevo.core.extension

/** A saved extension module: JavaScript injected into an app's pages. */
data class ExtensionModule(
    val id: String,
    val name: String,
    val icon: String = "🧩",
    val description: String = "",
    val category: ModuleCategory = ModuleCategory.OTHER,
    val code: String = "",
)
