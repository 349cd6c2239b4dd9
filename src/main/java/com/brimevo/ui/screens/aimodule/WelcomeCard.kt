package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/** The first item of the AI module developer: what it does. */
@Composable
internal fun WelcomeCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text("🤖 " + Strings.aiModuleDeveloperAgent, style = MaterialTheme.typography.titleMedium)
            Text(Strings.aiModuleWelcome, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
