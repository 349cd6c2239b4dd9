/*
 * Draws the filled back-arrow icon, with the back string from Strings as its label.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal object BackIcon {
    @Composable
    operator fun invoke() {
        // The content description is what screen readers announce for this icon.
        Icon(Icons.Default.ArrowBack, contentDescription = Strings.back)
    }
}
