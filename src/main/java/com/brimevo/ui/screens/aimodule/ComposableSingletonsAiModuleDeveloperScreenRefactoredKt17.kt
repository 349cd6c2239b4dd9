package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsAiModuleDeveloperScreenRefactoredKt17 {
    @Composable
    operator fun invoke() {
        // Items are spaced 16dp apart; which items appear and their order come from
        // ComposableSingletonsAiModuleDeveloperScreenRefactoredKt17_1.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = ComposableSingletonsAiModuleDeveloperScreenRefactoredKt17_1
        )
    }
}
