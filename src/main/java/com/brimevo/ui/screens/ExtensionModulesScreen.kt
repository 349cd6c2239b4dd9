/*
 * Lists the saved extension modules from ExtensionManager. The list is held in screen state, and
 * it is read when the screen is composed anew and again after each delete. Each card can start the
 * WebView in test mode with that one module, or delete it. The floating button hands off to the AI
 * module developer through a callback.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brimevo.core.extension.ExtensionManager
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.webview.WebViewActivity

/** The saved extension modules: test one in the WebView, delete one, or develop a new one with AI. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExtensionModulesScreen(onNavigateBack: () -> Unit, onOpenAiModuleDeveloper: () -> Unit) {
    val context = LocalContext.current
    // Read again each time the screen is composed anew, e.g. back from the developer after a save.
    val modules = remember { mutableStateOf(ExtensionManager.getModules(context)) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(Strings.extensionModulesTitle) },
                navigationIcon = { TopBarBackButton(onNavigateBack)() },
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = onOpenAiModuleDeveloper,
                icon = { Icon(Icons.Default.AutoAwesome, contentDescription = null) },
                text = { Text(Strings.aiModuleDeveloperAgent) },
            )
        },
    ) { padding ->
        if (modules.value.isEmpty()) {
            Text(Strings.noExtensionModules, Modifier.padding(padding).padding(16.dp))
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keying by id keeps each row tied to its module when one is deleted and the rest move
            // up. Compose requires the keys to be unique within the list.
            items(modules.value, key = { it.id }) { module ->
                Card(Modifier.fillMaxWidth()) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The module's icon is text shown at a large size.
                        Text(module.icon, fontSize = 28.sp)
                        Spacer(Modifier.width(12.dp))
                        Column(Modifier.weight(1f)) {
                            Text(module.name, style = MaterialTheme.typography.titleMedium)
                            Text("${module.category.icon} ${module.category.displayName}", style = MaterialTheme.typography.labelMedium)
                            Text(module.description, style = MaterialTheme.typography.bodySmall)
                        }
                        // Test mode gets a list holding just this module's id.
                        IconButton(onClick = { WebViewActivity.startTestMode(context, listOf(module.id)) }) {
                            Icon(Icons.Default.PlayArrow, contentDescription = Strings.testModule)
                        }
                        // The state is a snapshot, not a live view of storage. Without reading
                        // again, the deleted module's card would stay on screen.
                        IconButton(onClick = {
                            ExtensionManager.deleteModule(context, module.id)
                            modules.value = ExtensionManager.getModules(context)
                        }) { Icon(Icons.Default.Delete, contentDescription = Strings.delete) }
                    }
                }
            }
        }
    }
}
