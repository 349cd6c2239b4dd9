/*
 * Reads a project folder's package.json to guess its front-end framework and whether it has a
 * build script. It also finds which of dist, build or out already holds an index.html. A missing
 * or unparsable package.json yields a result that carries only an error, so callers check error
 * before the other fields.
 */
package com.brimevo.core.frontend

import com.brimevo.core.i18n.Strings
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

object ProjectDetector {
    /**
     * Order matters: the first folder here with an index.html is chosen, so dist wins over build
     * and out.
     */
    private val outputDirs = listOf("dist", "build", "out")

    /** Reads path/package.json; the first framework found in its (dev)dependencies wins. */
    fun detectProject(path: String): ProjectDetectionResult {
        val dir = File(path)
        val packageJson = File(dir, "package.json")
        if (!packageJson.isFile) return ProjectDetectionResult(error = Strings.noPackageJson)
        val json = try {
            // asJsonObject throws when the top level is not an object, for example an array, and
            // that lands in the same catch as a syntax error.
            JsonParser.parseString(packageJson.readText()).asJsonObject
        } catch (e: Exception) {
            return ProjectDetectionResult(error = Strings.invalidPackageJson.format(e.message))
        }
        // Keys of both sections are merged, and a section that is missing or not an object adds
        // nothing.
        val deps = listOf("dependencies", "devDependencies")
            .flatMap { (json.get(it) as? JsonObject)?.keySet().orEmpty() }.toSet()
        // Checks run top to bottom, so a project listing both react and vite is REACT, and vite
        // alone gives VITE.
        val framework = when {
            "@angular/core" in deps -> FrontendFramework.ANGULAR
            "react" in deps -> FrontendFramework.REACT
            "vue" in deps -> FrontendFramework.VUE
            "svelte" in deps -> FrontendFramework.SVELTE
            "vite" in deps -> FrontendFramework.VITE
            else -> FrontendFramework.NONE
        }
        return ProjectDetectionResult(
            framework = framework,
            hasBuildScript = (json.get("scripts") as? JsonObject)?.has("build") == true,
            outputDir = outputDirs.firstOrNull { File(dir, "$it/index.html").isFile }
        )
    }
}
