/*
 * Imports a frontend project from the selected path in the given coroutine scope. When the import
 * succeeds, it passes the project name, output path, chosen icon and detected framework to
 * onCreated. As a no-argument function type, an instance can serve directly as a button callback.
 */
package com.brimevo.ui.screens

import android.net.Uri
import com.brimevo.core.frontend.FrontendFramework
import com.brimevo.core.frontend.FrontendProjectBuilder
import kotlinx.coroutines.launch

/**
 * Imports the project and passes its output to onCreated
 */
internal class ImportProjectAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val importBuilder: FrontendProjectBuilder,
    private val projectPathState: androidx.compose.runtime.MutableState<String?>,
    private val onCreated: (String, String, Uri?, FrontendFramework) -> Unit,
    private val projectNameState: androidx.compose.runtime.MutableState<String>,
    private val appIconState: androidx.compose.runtime.MutableState<Uri?>
) : (() -> Unit) {
    override fun invoke() {
        scope.launch {
            // A non-null project path is required, because the non-null assertion throws inside
            // the launched coroutine if none is set.
            val result = importBuilder.importProject(projectPathState.value!!)
            // A failed result skips this block, so onCreated is called only for a successful
            // import.
            result.onSuccess { importResult ->
                onCreated(
                    projectNameState.value,
                    importResult.outputPath,
                    appIconState.value,
                    importResult.framework
                )
            }
        }
    }
}
