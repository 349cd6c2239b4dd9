/*
 * Back button for a top bar, as a composable function object: clicking it calls onBack, and the
 * icon uses the localized back text as its accessibility description.
 */
package com.brimevo.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal class TopBarBackButton(
    private val onBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onBack) {
            Icon(Icons.Default.ArrowBack, contentDescription = Strings.back)
        }
    }
}
