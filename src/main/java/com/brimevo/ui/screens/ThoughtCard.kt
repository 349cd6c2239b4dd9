/*
 * Renders one reported agent thought as a thought marker followed by its text.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.extension.agent.AgentThought

/** One step the agent reported. */
@Composable
internal fun ThoughtCard(thought: AgentThought) {
    Row {
        Text("💭")
        Spacer(Modifier.width(8.dp))
        // The thought's content is shown as given, with no trimming or limit.
        Text(thought.content, style = MaterialTheme.typography.bodyMedium)
    }
}
