package com.brimevo.core.frontend

/** The framework a front-end project is written with, as its package.json dependencies say. */
enum class FrontendFramework(val displayName: String) {
    REACT("React"), VUE("Vue"), SVELTE("Svelte"), ANGULAR("Angular"), VITE("Vite"), NONE("HTML/JS")
}
