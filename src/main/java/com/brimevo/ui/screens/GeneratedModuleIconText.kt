/*
 * Draws a generated module's icon string as large, padded text.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brimevo.core.extension.agent.GeneratedModuleData

internal class GeneratedModuleIconText(
    private val module: GeneratedModuleData,
) {
    @Composable
    operator fun invoke() {
        // The icon is plain text, so the module.icon string is shown as it is at 28sp.
        Text(module.icon, modifier = Modifier.padding(14.dp), fontSize = 28.sp)
    }
}
