/*
 * Shows page load progress as a full-width linear bar, for use as the content of an animated
 * visibility block. The shared state holds a percentage, and dividing by 100f maps it to the 0–1
 * fraction the bar expects, so 45 becomes 0.45.
 */
package com.brimevo.ui.shell

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

internal class ShellScreenProgressIndicator(
    private val loadProgress: MutableIntState
) : @Composable ((AnimatedVisibilityScope) -> Unit) {
        @Composable
        override fun invoke(scope: AnimatedVisibilityScope) {
            LinearProgressIndicator(
                progress = getShellScreenLoadProgress(loadProgress) / 100f,
                modifier = Modifier.fillMaxWidth()
            )
        }
    
}
