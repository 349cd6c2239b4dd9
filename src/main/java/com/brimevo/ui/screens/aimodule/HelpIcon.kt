/*
 * Draws the outlined help icon, labelled with the help string from Strings.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Help
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal object HelpIcon {
    @Composable
    operator fun invoke() {
        // Screen readers announce this content description for the icon.
        Icon(Icons.Outlined.Help, contentDescription = Strings.help)
    }
}
