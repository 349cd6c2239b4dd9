/*
 * Hosts the AI module developer page: a text field and send button at the bottom, above them a
 * lazy list. The list holds the welcome item, the category choices, the agent's thoughts and tool
 * results, then the generated module or an error. All page state lives in remembered MutableState
 * holders created here and shared by reference with AiModuleDeveloperRetryAction and the error
 * item. The send action writes a run's progress back into those holders. The send button and the
 * busy flag read the same states, so the page re-renders as each thought arrives. Saving a module
 * stores it through ExtensionManager and leaves the page.
 */
package com.brimevo.ui.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.brimevo.core.extension.ExtensionManager
import com.brimevo.core.extension.ModuleCategory
import com.brimevo.core.extension.agent.AgentThought
import com.brimevo.core.extension.agent.GeneratedModuleData
import com.brimevo.core.extension.agent.ModuleAgentEngine
import com.brimevo.core.extension.agent.ToolCallResult
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.screens.aimodule.BackIcon
import com.brimevo.ui.screens.aimodule.HelpIcon
import com.brimevo.ui.screens.aimodule.HelpList
import com.brimevo.ui.screens.aimodule.ResetIcon
import com.brimevo.ui.screens.aimodule.WelcomeItem

/**
 * The AI module developer: pick a category (or auto-detect), describe the module, and follow the
 * agent's steps until it shows the module, which can be saved, or an error, which can be retried.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiModuleDeveloperScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // One engine per screen instance, kept across recompositions; each run calls its develop with
    // the settings loaded at that moment.
    val agentEngine = remember { ModuleAgentEngine() }
    val userInput = remember { mutableStateOf("") }
    val selectedCategory = remember { mutableStateOf<ModuleCategory?>(null) }
    val thoughts = remember { mutableStateOf(emptyList<AgentThought>()) }
    val toolResults = remember { mutableStateOf(emptyList<ToolCallResult>()) }
    val generatedModule = remember { mutableStateOf<GeneratedModuleData?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val showHelp = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Remembered so the same lambda instance goes to every category item across recompositions.
    val onSelect = remember { { category: ModuleCategory? -> selectedCategory.value = category } }
    // Rebuilt on each recomposition but holds only the shared state objects, so any instance reads
    // the latest input and category when invoked.
    val run = AiModuleDeveloperRetryAction(
        context, focusManager, scope, userInput, thoughts, generatedModule, errorMessage, toolResults,
        agentEngine, selectedCategory, listState,
    )
    // A run has started (its first thought is shown) and has neither a module nor an error yet.
    val busy = thoughts.value.isNotEmpty() && generatedModule.value == null && errorMessage.value == null
    // All ModuleCategory values in declaration order, one list item each.
    val categories = ModuleCategory.values().toList()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(Strings.aiModuleDeveloperAgent) },
                navigationIcon = { IconButton(onClick = onNavigateBack) { BackIcon() } },
                actions = {
                    IconButton(onClick = { showHelp.value = true }) { HelpIcon() }
                    IconButton(onClick = {
                        userInput.value = ""
                        selectedCategory.value = null
                        thoughts.value = emptyList()
                        toolResults.value = emptyList()
                        generatedModule.value = null
                        errorMessage.value = null
                    }) { ResetIcon() }
                },
            )
        },
        bottomBar = {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The field is locked while a run is busy, so the requirement cannot change under
                // a running request.
                OutlinedTextField(
                    value = userInput.value,
                    onValueChange = { userInput.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(Strings.moduleRequirementHint) },
                    enabled = !busy,
                )
                // Send needs non-blank input and no run in progress; the action itself also
                // returns early when the trimmed input is blank.
                IconButton(onClick = run, enabled = !busy && userInput.value.isNotBlank()) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = Strings.send)
                }
            }
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // with(WelcomeItem) makes WelcomeItem the receiver, so invoke() is called on it inside
            // the item scope.
            item { with(WelcomeItem) { invoke() } }
            item { CategorySelectorAutoItem(selectedCategory.value, onSelect)(this) }
            items(categories.size) { CategoryListItem(categories, selectedCategory.value, onSelect)(this, it) }
            // Thoughts and tool results are separate lists, so every thought is listed before any
            // tool result rather than interleaved by time.
            items(thoughts.value.size) { ThoughtListItem(thoughts.value)(this, it) }
            items(toolResults.value.size) { ToolResultListItem(toolResults.value)(this, it) }
            // The module card appears once a run stores a module, after all thoughts and tool
            // results.
            generatedModule.value?.let { module ->
                item {
                    // Save order: store the module, show the toast while the context is still
                    // current, then leave the page.
                    GeneratedModuleCard(module, onSave = {
                        ExtensionManager.saveModule(context, module.toExtensionModule())
                        Toast.makeText(context, Strings.moduleSaved, Toast.LENGTH_SHORT).show()
                        onNavigateBack()
                    })
                }
            }
            // The error item receives the same shared state objects and engine that the send
            // action uses.
            if (errorMessage.value != null) {
                item {
                    AiModuleDeveloperErrorItem(
                        errorMessage, context, focusManager, scope, userInput, thoughts, generatedModule,
                        toolResults, agentEngine, selectedCategory, listState,
                    )(this)
                }
            }
        }
    }
    // The help dialog sits outside the Scaffold; both its dismiss and its OK button clear
    // showHelp.
    if (showHelp.value) {
        AlertDialog(
            onDismissRequest = { showHelp.value = false },
            confirmButton = { TextButton(onClick = { showHelp.value = false }) { Text(Strings.btnOk) } },
            title = { Text(Strings.help) },
            text = { HelpList() },
        )
    }
}
