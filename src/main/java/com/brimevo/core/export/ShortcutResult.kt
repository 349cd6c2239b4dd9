package com.brimevo.core.export

/** Outcome of [AppExporter.createShortcut]. */
sealed class ShortcutResult {
    data object Success : ShortcutResult()
    /** The launcher asks the user to confirm the pin. */
    data class Pending(val message: String) : ShortcutResult()
    /** The launcher does not support pinned shortcuts. */
    data class PermissionRequired(val message: String) : ShortcutResult()
    data class Error(val message: String) : ShortcutResult()
}
