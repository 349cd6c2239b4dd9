/*
 * Lets the user pick one file for a media app and stores its Uri and kind in the editor state,
 * then shows the playback switches bound to that same state.
 */
package com.brimevo.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.MediaType

/** A media app's image or video and how it plays. */
@Composable
internal fun MediaAppForm(state: AppEditorState) {
    val context = LocalContext.current
    // A cancelled pick delivers null and leaves the previous file in place.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            state.mediaUri.value = uri
            // Only a MIME type starting with video/ marks a video; any other type, or none at all,
            // counts as an image.
            state.mediaType.value = if (PickedFiles.isVideo(context, uri)) MediaType.VIDEO else MediaType.IMAGE
        }
    }
    EditorCard(Strings.mediaFile) {
        val uri = state.mediaUri.value
        Text(if (uri == null) Strings.noFile else "${if (state.mediaType.value == MediaType.VIDEO) Strings.video else Strings.image}: ${PickedFiles.displayName(context, uri)}")
        // Any file type can be picked, and its kind is decided afterwards from its MIME type.
        OutlinedButton(onClick = { launcher.launch("*/*") }) { Text(Strings.pickImageOrVideo) }
        EditorRow(Strings.autoPlay) { AutoPlaySwitch(state.autoPlay)() }
        EditorRow(Strings.loop) { LoopSwitch(state.loop)() }
        EditorRow(Strings.enableAudio) { EnableAudioSwitch(state.enableAudio)() }
        EditorRow(Strings.fillScreen) { FillScreenSwitch(state.fillScreen)() }
    }
}
