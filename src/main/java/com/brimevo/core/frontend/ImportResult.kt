package com.brimevo.core.frontend

/** A project's built output, copied into the app's storage. */
data class ImportResult(val outputPath: String, val framework: FrontendFramework)
