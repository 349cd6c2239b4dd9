package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object HelpList {
    @Composable
    operator fun invoke() {
        // Items are spaced 16dp apart; which items appear and their order come from
        // HelpListItems.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = HelpListItems
        )
    }
}
