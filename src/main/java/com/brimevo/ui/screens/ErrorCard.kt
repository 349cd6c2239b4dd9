/*
 * Shows a failure message in an error-coloured card with a Retry button. The retry only calls the
 * caller's callback.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/** Why the last run failed, with a retry. */
@Composable
internal fun ErrorCard(error: String, onRetry: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
    ) {
        Column(Modifier.padding(12.dp)) {
            // The message is shown as given, after a marker, in the on-error colour so it
            // contrasts with the card.
            Text("❌ $error", color = MaterialTheme.colorScheme.onErrorContainer)
            TextButton(onClick = onRetry) { Text(Strings.retry) }
        }
    }
}
