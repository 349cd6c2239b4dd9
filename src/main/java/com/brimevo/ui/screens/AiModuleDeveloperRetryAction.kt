package com.brimevo.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import com.brimevo.core.extension.ModuleCategory
import com.brimevo.core.extension.agent.AgentThought
import com.brimevo.core.extension.agent.AiSettings
import com.brimevo.core.extension.agent.GeneratedModuleData
import com.brimevo.core.extension.agent.ModuleAgentEngine
import com.brimevo.core.extension.agent.ToolCallResult
import com.brimevo.core.i18n.Strings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Runs the module request from the live screen state: the requirement and category as they are now
 * and the current AI settings. Clears the last run's steps, module and error first. The send button
 * runs it too.
 */
internal class AiModuleDeveloperRetryAction(
    private val context: Context,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val userInput: MutableState<String>,
    private val thoughts: MutableState<List<AgentThought>>,
    private val generatedModule: MutableState<GeneratedModuleData?>,
    private val errorMessage: MutableState<String?>,
    private val toolResults: MutableState<List<ToolCallResult>>,
    private val agentEngine: ModuleAgentEngine,
    private val selectedCategory: MutableState<ModuleCategory?>,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        val requirement = userInput.value.trim()
        if (requirement.isEmpty()) return
        focusManager.clearFocus()
        thoughts.value = listOf(AgentThought(Strings.agentAnalyzing))
        toolResults.value = emptyList()
        generatedModule.value = null
        errorMessage.value = null
        scope.launch {
            try {
                generatedModule.value = agentEngine.develop(
                    AiSettings.load(context), requirement, selectedCategory.value,
                    onThought = { thoughts.value = thoughts.value + it },
                    onToolResult = { toolResults.value = toolResults.value + it },
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorMessage.value = e.message ?: e.toString()
            }
            // The module or the error is the list's last item: scroll to it once the list has laid it out.
            val before = listState.layoutInfo
            val after = snapshotFlow { listState.layoutInfo }.first { it !== before }
            listState.animateScrollToItem(after.totalItemsCount - 1)
        }
    }
}
