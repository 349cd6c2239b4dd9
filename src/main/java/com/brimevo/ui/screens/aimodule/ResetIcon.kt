/*
 * Draws the filled refresh icon, labelled with the reset button's string from Strings.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal object ResetIcon {
    @Composable
    operator fun invoke() {
        // This content description is what screen readers announce for the icon.
        Icon(Icons.Default.Refresh, contentDescription = Strings.btnReset)
    }
}
