/*
 * Checks, off the main thread, which of node and npm the Linux environment reports a version for,
 * and shows one card per tool. A refresh counter keys the check. Bumping it from the top bar
 * restarts the effect, which first clears the result so the progress bar shows, then fills the map
 * again.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings
import com.brimevo.core.linux.NodeEnvironment
import com.brimevo.ui.components.EnhancedElevatedCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether the Linux environment's Node.js and npm are there, with their versions; refresh checks again. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LinuxEnvironmentScreen(onNavigateBack: () -> Unit) {
    val refreshCount = remember { mutableIntStateOf(0) }
    // null while checking; otherwise tool name to its version, or null when missing.
    val versions = remember { mutableStateOf<Map<String, String?>?>(null) }
    // A new key cancels any check still running, and the cancelled check never writes its result.
    LaunchedEffect(refreshCount.intValue) {
        versions.value = null
        // associateWith keeps the list order, so the cards appear node first, then npm.
        versions.value = withContext(Dispatchers.IO) { listOf("node", "npm").associateWith(NodeEnvironment::version) }
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(Strings.linuxTitle) },
            navigationIcon = { TopBarBackButton(onNavigateBack)() },
            actions = {
                IconButton(onClick = { refreshCount.intValue++ }) { Icon(Icons.Default.Refresh, contentDescription = Strings.refresh) }
            }
        )
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val found = versions.value
            // While the check runs, only the progress bar and the hint below are shown.
            if (found == null) LinearProgressIndicator(Modifier.fillMaxWidth())
            found?.forEach { (tool, version) ->
                EnhancedElevatedCard(Modifier.fillMaxWidth()) {
                    // Only node gets a display name; npm is shown under its tool name as it
                    // stands.
                    Text(if (tool == "node") "Node.js" else tool, style = MaterialTheme.typography.titleMedium)
                    // A found version fills the installedVersion format in the primary colour,
                    // while a null one shows notInstalled in the error colour.
                    Text(
                        version?.let { Strings.installedVersion.format(it) } ?: Strings.notInstalled,
                        color = if (version == null) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                    )
                }
            }
            Text(Strings.linuxEnvHint, style = MaterialTheme.typography.bodySmall)
        }
    }
}
