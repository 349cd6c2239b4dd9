/*
 * Composable button label that shows the localized logs text followed by the count in parentheses,
 * ending in "(3)" for three entries.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal class LogsButtonLabel(
    private val logCount: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text("${Strings.logs} ($logCount)")
    }
}
