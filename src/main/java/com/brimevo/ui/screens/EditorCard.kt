/*
 * Provides the two layout pieces the app editor is built from. A full-width card has a title over
 * the caller's content, spaced 8 dp, and a row puts a label before its control.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** One titled section of the app editor. */
@Composable
internal fun EditorCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            content()
        }
    }
}

/** A label with its control (usually a switch) at the end; the two read as one group. */
@Composable
internal fun EditorRow(label: String, control: @Composable () -> Unit) {
    // Merging descendants makes accessibility services read the label and control as one node, not
    // two.
    Row(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}, verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the label all spare width, which pushes the control to the row's end.
        Text(label, Modifier.weight(1f))
        control()
    }
}
