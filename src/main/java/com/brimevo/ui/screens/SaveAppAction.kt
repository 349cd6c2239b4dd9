package com.brimevo.ui.screens

import android.content.Context
import com.brimevo.data.model.AppType
import com.brimevo.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Saves the edited app (the same id when editing) and goes back. A web app with an empty URL is
 * not saved: the URL field shows its error instead.
 */
internal class SaveAppAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel,
    private val state: AppEditorState,
    private val writePresetIcon: ((File) -> Unit)?,
    private val onNavigateBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state.type == AppType.WEB && state.url.value.isBlank()) {
            state.urlError.value = true
            return
        }
        // A preset is drawn here, on the main thread; a new name each time, so no cached image of an older one shows.
        val presetIcon = writePresetIcon?.let { write ->
            File(context.filesDir, "icons/${state.id}-${System.currentTimeMillis()}.png").also(write)
        }
        // Main, so the list and navigation are updated on the main thread whatever the scope's dispatcher.
        scope.launch(Dispatchers.Main) {
            val app = withContext(Dispatchers.IO) { state.toApp(context, presetIcon) }
            viewModel.saveApp(app)
            onNavigateBack()
        }
    }
}
