package com.brimevo.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brimevo.ui.components.EnhancedElevatedCard

/**
 * 应用图标卡片内容
 */
internal class AppIconCardContent(
    private val projectNameState: androidx.compose.runtime.MutableState<String>,
    private val appIconState: androidx.compose.runtime.MutableState<Uri?>,
    private val iconPickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    /**
     * Called with the AnimatedVisibility scope, so the card can be shown as AnimatedVisibility
     * content.
     */
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        EnhancedElevatedCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both values are read during composition, so picking or clearing an icon redraws this
            // card.
            AppIconPicker(
                projectName = projectNameState.value,
                iconUri = appIconState.value,
                onIconSelect = { iconPickerLauncher.launch("image/*") },
                onIconClear = { appIconState.value = null }
            )
        }
    }
}
