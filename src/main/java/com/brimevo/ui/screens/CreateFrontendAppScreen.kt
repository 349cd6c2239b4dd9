/*
 * Lets the user choose a front-end project by typed path, folder picker or bundled sample, shows
 * what detection found, and turns it into an app. Two builders, one for import and one for a Node
 * build, are remembered for the screen's life. The chosen mode decides whose state, logs and
 * Create action are in use. A new path resets both builders and re-runs detection unless a
 * detection came with it. Create either reuses a finished result or starts an import or build, and
 * leaving the screen resets the builders again.
 */
package com.brimevo.ui.screens

import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brimevo.core.frontend.BuildMode
import com.brimevo.core.frontend.BuildState
import com.brimevo.core.frontend.FrontendFramework
import com.brimevo.core.frontend.FrontendProjectBuilder
import com.brimevo.core.frontend.ProjectDetectionResult
import com.brimevo.core.frontend.SampleProjectManager
import com.brimevo.core.i18n.Strings
import com.brimevo.core.linux.NodeEnvironment
import com.brimevo.core.linux.NodeProjectBuilder
import com.brimevo.ui.components.EnhancedElevatedCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * Creates a front-end app from a project folder or a bundled sample: imports its built output, or
 * builds it with npm first, then hands name, output path, icon and framework to [onCreateApp].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun CreateFrontendAppScreen(
    onNavigateBack: () -> Unit,
    onCreateApp: (String, String, Uri?, FrontendFramework) -> Unit,
    onOpenLinuxEnv: () -> Unit
) {
    val context = LocalContext.current
    // Main: the actions' work comes back to the main thread, where onCreateApp saves and navigates.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    val importBuilder = remember { FrontendProjectBuilder(context) }
    val nodeBuilder = remember { NodeProjectBuilder(context) }
    // Checked once, when the screen enters composition, since remember has no keys. Installing
    // node while the screen stays open is not seen until the screen is composed anew.
    val nodeAvailable = remember { NodeEnvironment.find("node") != null && NodeEnvironment.find("npm") != null }
    // Path, name, icon and mode use rememberSaveable and survive recreation. The detection and
    // progress flags below use plain remember and do not.
    val projectPath = rememberSaveable { mutableStateOf("") }
    val projectName = rememberSaveable { mutableStateOf("") }
    val appIcon = rememberSaveable { mutableStateOf<Uri?>(null) }
    val buildMode = rememberSaveable { mutableStateOf(BuildMode.IMPORT) }
    // After recreation, detection is null while the path is restored, so the LaunchedEffect below
    // runs detection again for the same path.
    val isDetecting = remember { mutableStateOf(false) }
    val detection = remember { mutableStateOf<ProjectDetectionResult?>(null) }
    val showLogsDialog = remember { mutableStateOf(false) }
    // All four flows are collected whatever the mode. Switching modes then shows the other
    // builder's last state and logs at once without restarting it.
    val importState = importBuilder.buildState.collectAsState().value
    val nodeState = nodeBuilder.buildState.collectAsState().value
    val importLogs = importBuilder.logs.collectAsState().value
    val nodeLogs = nodeBuilder.logs.collectAsState().value
    val currentBuildState = if (buildMode.value == BuildMode.IMPORT) importState else nodeState
    val currentLogs = if (buildMode.value == BuildMode.IMPORT) importLogs else nodeLogs
    val folderPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            // Clearing the detection makes the path-keyed effect below detect the new folder.
            projectPath.value = treeUriToPath(uri)
            detection.value = null
            // A name the user already typed is kept. Otherwise the folder's last segment is used,
            // e.g. "/storage/emulated/0/Projects/site" gives "site".
            if (projectName.value.isBlank()) projectName.value = File(projectPath.value).name
        }
    }
    // A cancelled pick returns null and leaves the earlier icon in place.
    val iconPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) appIcon.value = uri
    }

    // A new project starts from a clean state. A typed or picked path is detected once typing
    // pauses; a sample arrives already detected.
    LaunchedEffect(projectPath.value) {
        // Each keystroke changes the key, so Compose cancels the running effect with its pending
        // delay. Only a path left unchanged for 300 ms gets past the delay to detection.
        ResetBuildersAction(importBuilder, nodeBuilder)()
        if (detection.value == null && projectPath.value.isNotBlank()) {
            delay(300)
            FolderPickerDetection(projectPath.value, isDetecting, detection)()
        }
    }
    // Runs only when the screen leaves composition, not on recomposition, because the key never
    // changes.
    DisposableEffect(Unit) { onDispose(ResetBuildersOnDisposeAction(importBuilder, nodeBuilder)) }

    Scaffold(topBar = {
        TopAppBar(
            title = { Text(Strings.createFrontendApp) },
            navigationIcon = { TopBarBackButton(onNavigateBack)() },
            actions = { TopBarLogsButton(currentLogs, showLogsDialog)(this) }
        )
    }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            EnhancedElevatedCard(Modifier.fillMaxWidth()) {
                OutlinedTextField(
                    value = projectPath.value,
                    onValueChange = {
                        projectPath.value = it
                        detection.value = null
                    },
                    label = { Text(Strings.projectPath) },
                    singleLine = true,
                    trailingIcon = {
                        IconButton(onClick = { folderPicker.launch(null) }) {
                            Icon(Icons.Default.Folder, contentDescription = Strings.selectFolder)
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                Text(Strings.sampleProjects, style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(top = 8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each chip loads its sample in the screen scope. The loader sets path, name
                    // and detection together, so the path effect sees a detection and skips its
                    // own.
                    SampleProjectManager.samples.forEach { sample ->
                        AssistChip(
                            onClick = {
                                scope.launch { SampleProjectLoader(context, sample, projectPath, projectName, isDetecting, detection).load() }
                            },
                            label = { Text(sample.name) }
                        )
                    }
                }
                DetectionInfo(isDetecting.value, detection.value)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The setter is made once. It stays valid because rememberSaveable hands back the
                // same state object on every recomposition.
                val setMode = remember { BuildModeSetter(buildMode) }
                FilterChip(buildMode.value == BuildMode.IMPORT, { setMode(BuildMode.IMPORT) }, { Text(Strings.modeImport) })
                FilterChip(buildMode.value == BuildMode.BUILD, { setMode(BuildMode.BUILD) }, { Text(Strings.modeBuild) })
            }
            // Only in build mode. The Create button below is disabled under the same condition.
            if (buildMode.value == BuildMode.BUILD && !nodeAvailable) {
                Text(Strings.nodeNotFound, color = MaterialTheme.colorScheme.error)
                TextButton(onClick = onOpenLinuxEnv) { Text(Strings.openLinuxEnv) }
            }
            // Hidden while the current builder is Idle, e.g. right after a path change resets both
            // builders.
            AnimatedVisibility(visible = currentBuildState != BuildState.Idle) {
                BuildStatusSection(currentBuildState, currentLogs, showLogsDialog)(this)
            }
            OutlinedTextField(
                value = projectName.value,
                onValueChange = { projectName.value = it },
                label = { Text(Strings.appName) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // Shown only after a detection finished without error. A null detection, before or
            // during detection, hides it.
            AnimatedVisibility(visible = detection.value?.error == null && detection.value != null) {
                AppIconCardContent(projectName, appIcon, iconPicker)(this)
            }
            // The actions read the path through a nullable view of the same state.
            val pathState = projectPath.let { it as MutableState<String?> }
            // Copied to a local because a MutableState's value cannot be smart-cast. The first
            // branch below needs it as a non-null Uri.
            val icon = appIcon.value
            // Branches are tried in order. After a Success with an icon and a detection, the
            // existing output is used. Without an icon, the mode branch runs even after a Success.
            val create: () -> Unit = when {
                // Output already at hand: no second import.
                currentBuildState is BuildState.Success && icon != null && detection.value != null ->
                    CreateProjectAction(onCreateApp, currentBuildState, projectName, mutableStateOf(icon), detection)
                buildMode.value == BuildMode.IMPORT ->
                    ImportProjectAction(scope, importBuilder, pathState, onCreateApp, projectName, appIcon)
                else -> BuildNodeProjectAction(scope, nodeBuilder, pathState, onCreateApp, projectName, appIcon)
            }
            // A null detection passes the error check. A blank path or name, a detection in
            // progress, a detection error or a running build each disable the button, and so does
            // build mode without node.
            Button(
                onClick = create,
                enabled = projectPath.value.isNotBlank() && projectName.value.isNotBlank() && !isDetecting.value &&
                    detection.value?.error == null && currentBuildState != BuildState.Building &&
                    (buildMode.value == BuildMode.IMPORT || nodeAvailable),
                modifier = Modifier.fillMaxWidth()
            ) { Text(Strings.createApp) }
        }
    }

    // Sits outside the Scaffold so it overlays the whole screen. It shows the current mode's logs,
    // so switching modes while it is open switches its content.
    if (showLogsDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogsDialog.value = false },
            title = { Text(Strings.buildLogs) },
            text = { LazyColumn { items(currentLogs.size) { BuildLogItem(currentLogs)(this, it) } } },
            confirmButton = { TextButton(onClick = { showLogsDialog.value = false }) { Text(Strings.btnOk) } }
        )
    }
}

/** The detected framework, build script and output folder, or the detection error. */
@Composable
private fun DetectionInfo(isDetecting: Boolean, result: ProjectDetectionResult?) {
    // Order matters: progress hides any older result, and an error is shown instead of the
    // framework line.
    when {
        isDetecting -> LinearProgressIndicator(Modifier.fillMaxWidth().padding(top = 8.dp))
        result?.error != null -> Text(result.error, color = MaterialTheme.colorScheme.error)
        // Shows "-" when there is no build script or no output folder.
        result != null -> Text(
            Strings.detectedProject.format(
                result.framework.displayName,
                if (result.hasBuildScript) "npm run build" else "-",
                result.outputDir ?: "-"
            )
        )
    }
}

/** A tree URI of the system folder picker as a file path, on primary storage or a named volume. */
private fun treeUriToPath(uri: Uri): String {
    // The tree document id has the form "volume:relative/path".
    val documentId = DocumentsContract.getTreeDocumentId(uri)
    val volume = documentId.substringBefore(':')
    // With no colon the default "" is returned, so the volume root itself is used.
    val relative = documentId.substringAfter(':', "")
    // "primary" maps to the shared external storage path. Any other volume maps to
    // /storage/<volume>, e.g. "sdcard1:Docs" gives "/storage/sdcard1/Docs".
    val root = if (volume == "primary") Environment.getExternalStorageDirectory().path else "/storage/$volume"
    return if (relative.isEmpty()) root else "$root/$relative"
}
