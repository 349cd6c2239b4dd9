package com.brimevo.core.export

/** Outcome of [AppExporter.exportAsTemplate]. */
sealed class ExportResult {
    /** [path] is the template folder. */
    data class Success(val path: String) : ExportResult()
    data class Error(val message: String) : ExportResult()
}
