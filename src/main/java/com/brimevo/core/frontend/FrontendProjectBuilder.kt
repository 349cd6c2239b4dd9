/*
 * Copies a detected project's built output folder into app storage and reports progress through
 * two state flows that the screen observes. importProject sets the state to Building and asks
 * ProjectDetector for the output folder. It then copies that folder into a new folder named by the
 * current time in milliseconds, and ends in Success, or in Error through fail. NodeProjectBuilder
 * calls the internal helpers markBuilding, log and fail to drive the same state and log before it
 * hands off to importProject. The log only grows until reset clears it together with the state.
 */
package com.brimevo.core.frontend

import android.content.Context
import com.brimevo.core.i18n.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File

/** Imports a project's built output into filesDir/frontend/<id>, with a state and a log for the screen. */
class FrontendProjectBuilder(private val context: Context) {
    private val state = MutableStateFlow<BuildState>(BuildState.Idle)
    /**
     * update replaces the list atomically, so log calls from different threads don't drop each
     * other's entries.
     */
    private val logList = MutableStateFlow<List<BuildLogEntry>>(emptyList())
    val buildState: StateFlow<BuildState> = state
    val logs: StateFlow<List<BuildLogEntry>> = logList

    suspend fun importProject(path: String): Result<ImportResult> = withContext(Dispatchers.IO) {
        markBuilding()
        log(LogLevel.INFO, Strings.importingFrom.format(path))
        val detection = ProjectDetector.detectProject(path)
        val outputDir = detection.outputDir
        // The error is checked before outputDir, so a missing or broken package.json reports its
        // own message rather than noBuildOutput.
        if (detection.error != null) return@withContext fail(detection.error)
        if (outputDir == null) return@withContext fail(Strings.noBuildOutput)
        // Each import gets its own timestamp-named folder, and earlier imports stay in place; two
        // imports land apart unless they start in the same millisecond.
        val target = File(context.filesDir, "frontend/${System.currentTimeMillis()}")
        try {
            File(path, outputDir).copyRecursively(target, overwrite = true)
        } catch (e: Exception) {
            // A partial copy is removed, so a failed import leaves no half-filled folder behind.
            target.deleteRecursively()
            // Some exceptions carry no message, so the exception's own text is used then.
            return@withContext fail(e.message ?: e.toString())
        }
        log(LogLevel.INFO, Strings.importedTo.format(target.path))
        state.value = BuildState.Success(target.path)
        Result.success(ImportResult(target.path, detection.framework))
    }

    internal fun markBuilding() {
        state.value = BuildState.Building
    }

    internal fun log(level: LogLevel, message: String) = logList.update { it + BuildLogEntry(level, message) }

    /** Logs the message as an error and ends in the Error state. */
    internal fun fail(message: String): Result<ImportResult> {
        log(LogLevel.ERROR, message)
        state.value = BuildState.Error(message)
        // The failure wraps the same message that the log entry and the Error state carry, so
        // callers see identical text.
        return Result.failure(IllegalStateException(message))
    }

    fun reset() {
        state.value = BuildState.Idle
        logList.value = emptyList()
    }
}
