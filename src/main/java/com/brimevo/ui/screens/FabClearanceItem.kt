package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Trailing item of the home list: room under the last card so the FAB does not cover it. */
internal val FabClearanceItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(88.dp)) }
