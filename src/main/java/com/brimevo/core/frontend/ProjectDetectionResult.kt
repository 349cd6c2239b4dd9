package com.brimevo.core.frontend

/**
 * What a project folder holds: [outputDir] is the built output folder (dist, build or out) that has
 * an index.html, or null; [error] is set when the folder is no front-end project.
 */
data class ProjectDetectionResult(
    val framework: FrontendFramework = FrontendFramework.NONE,
    val hasBuildScript: Boolean = false,
    val outputDir: String? = null,
    val error: String? = null
)
