/*
 * Starts a Node project build in the given coroutine scope. On success it reports the project
 * name, the build's output path, the chosen icon and the detected framework through onCreated. It
 * is a plain no-argument function, so an instance can be passed straight in as a click handler.
 */
package com.brimevo.ui.screens

import android.net.Uri
import com.brimevo.core.frontend.FrontendFramework
import com.brimevo.core.linux.NodeProjectBuilder
import kotlinx.coroutines.launch

/**
 * 构建 Node 项目并回调结果
 */
internal class BuildNodeProjectAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val nodeBuilder: NodeProjectBuilder,
    private val projectPathState: androidx.compose.runtime.MutableState<String?>,
    private val onCreated: (String, String, Uri?, FrontendFramework) -> Unit,
    private val projectNameState: androidx.compose.runtime.MutableState<String>,
    private val appIconState: androidx.compose.runtime.MutableState<Uri?>
) : (() -> Unit) {
    override fun invoke() {
        scope.launch {
            // A project path must already be selected, because the non-null assertion throws if it
            // is null.
            val result = nodeBuilder.buildProject(projectPathState.value!!)
            // The name and icon are read when the build finishes, not when it was started.
            result.onSuccess { buildResult ->
                onCreated(
                    projectNameState.value,
                    buildResult.outputPath,
                    appIconState.value,
                    buildResult.framework
                )
            }
        }
    }
}
