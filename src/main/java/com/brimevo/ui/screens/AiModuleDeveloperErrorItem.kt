/*
 * Renders the error card shown in a lazy list when module generation has failed, and wires its
 * retry button to an AiModuleDeveloperRetryAction. The class keeps no state of its own. It passes
 * on the screen's shared mutable states, the agent engine, the coroutine scope and the list state,
 * so the retry action works on the same values the screen displays.
 */
package com.brimevo.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.brimevo.core.extension.ModuleCategory
import com.brimevo.core.extension.agent.AgentThought
import com.brimevo.core.extension.agent.GeneratedModuleData
import com.brimevo.core.extension.agent.ModuleAgentEngine
import com.brimevo.core.extension.agent.ToolCallResult
import kotlinx.coroutines.CoroutineScope

internal class AiModuleDeveloperErrorItem(
    private val errorMessage: MutableState<String?>,
    private val context: Context,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val userInput: MutableState<String>,
    private val thoughts: MutableState<List<AgentThought>>,
    private val generatedModule: MutableState<GeneratedModuleData?>,
    private val toolResults: MutableState<List<ToolCallResult>>,
    private val agentEngine: ModuleAgentEngine,
    private val selectedCategory: MutableState<ModuleCategory?>,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ErrorCard(
            error = errorMessage.value!!,
            onRetry = AiModuleDeveloperRetryAction(
                context = context,
                focusManager = focusManager,
                scope = scope,
                userInput = userInput,
                thoughts = thoughts,
                generatedModule = generatedModule,
                errorMessage = errorMessage,
                toolResults = toolResults,
                agentEngine = agentEngine,
                selectedCategory = selectedCategory,
                listState = listState
            )
        )
    }
}
