/*
 * Keeps the splash file's Uri and whether it is a video in the editor state, offers pick and
 * remove buttons, and binds the audio and landscape switches to their state fields.
 */
package com.brimevo.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brimevo.core.i18n.Strings

/** A web app's splash screen: an image or video shown before the page, its audio and orientation. */
@Composable
internal fun SplashSection(state: AppEditorState) {
    val context = LocalContext.current
    // A cancelled pick returns null and keeps the current splash.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            state.splashUri.value = uri
            // A video is one whose MIME type starts with video/; anything else counts as an image.
            state.splashIsVideo.value = PickedFiles.isVideo(context, uri)
        }
    }
    EditorCard(Strings.splashScreen) {
        val uri = state.splashUri.value
        Text(if (uri == null) Strings.noFile else "${if (state.splashIsVideo.value) Strings.video else Strings.image}: ${PickedFiles.displayName(context, uri)}")
        Row {
            OutlinedButton(onClick = { launcher.launch("*/*") }) { Text(Strings.pickImageOrVideo) }
            // Remove appears only while a file is set and clears just the Uri, so the video flag
            // stays until the next pick sets it.
            if (uri != null) TextButton(onClick = { state.splashUri.value = null }) { Text(Strings.remove) }
        }
        EditorRow(Strings.enableAudio) { EnableAudioSwitch(state.splashAudio)() }
        EditorRow(Strings.landscape) { LandscapeSwitch(state.splashOrientation)() }
    }
}
