/*
 * Runs npm in a project folder and then imports the build output, reporting through a private
 * FrontendProjectBuilder whose state and log it exposes as its own. buildProject checks for npm
 * and package.json, installs dependencies only when node_modules is absent, and runs the build
 * script. On success it calls importProject, which sets Building again and appends its own log
 * lines. Each command streams its merged output into the log line by line, with a level taken from
 * the line's prefix.
 */
package com.brimevo.core.linux

import android.content.Context
import com.brimevo.core.frontend.BuildLogEntry
import com.brimevo.core.frontend.BuildState
import com.brimevo.core.frontend.FrontendProjectBuilder
import com.brimevo.core.frontend.ImportResult
import com.brimevo.core.frontend.LogLevel
import com.brimevo.core.i18n.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Builds a Node project with npm (`npm install` when node_modules is missing, then `npm run build`)
 * and imports its output; state and log are those of its own [FrontendProjectBuilder].
 */
class NodeProjectBuilder(context: Context) {
    private val importer = FrontendProjectBuilder(context)
    val buildState: StateFlow<BuildState> get() = importer.buildState
    val logs: StateFlow<List<BuildLogEntry>> get() = importer.logs

    suspend fun buildProject(path: String): Result<ImportResult> = withContext(Dispatchers.IO) {
        importer.markBuilding()
        // markBuilding ran first, so even this early failure moves the state from Building to
        // Error.
        val npm = NodeEnvironment.find("npm") ?: return@withContext importer.fail(Strings.nodeNotFound)
        val dir = File(path)
        if (!File(dir, "package.json").isFile) return@withContext importer.fail(Strings.noPackageJson)
        // Any existing node_modules directory, whatever it holds, skips the install step.
        if (!File(dir, "node_modules").isDirectory) {
            val code = run(dir, npm.path, "install", "--no-audit", "--no-fund")
            if (code != 0) return@withContext importer.fail(Strings.commandFailed.format("npm install", code))
        }
        val code = run(dir, npm.path, "run", "build")
        if (code != 0) return@withContext importer.fail(Strings.commandFailed.format("npm run build", code))
        // importProject runs its own detection, so a build that exits 0 but leaves no dist, build
        // or out with an index.html still fails there.
        importer.importProject(path)
    }

    /** Runs the command in dir, logging each output line; gives its exit code. */
    private fun run(dir: File, vararg command: String): Int {
        // The logged line shows "npm" instead of the executable's full path, for example "$ npm
        // run build".
        importer.log(LogLevel.DEBUG, "$ " + command.drop(1).joinToString(" ", prefix = "npm "))
        // Merging stderr into stdout lets one reader drain both streams, and reading to the end
        // before waitFor keeps the process from stalling on a full pipe.
        val process = ProcessBuilder(*command).directory(dir).redirectErrorStream(true).start()
        process.inputStream.bufferedReader().forEachLine { line ->
            val level = when {
                // A line such as "npm ERR! code 1" or "npm error ..." is ERROR, only a line
                // starting with "npm warn" is WARNING, and everything else is INFO.
                line.startsWith("npm error", ignoreCase = true) || "ERR!" in line -> LogLevel.ERROR
                line.startsWith("npm warn", ignoreCase = true) -> LogLevel.WARNING
                else -> LogLevel.INFO
            }
            importer.log(level, line)
        }
        return process.waitFor()
    }

    fun reset() = importer.reset()
}
