/*
 * Icon for the search toggle button, driven by the same isSearchActive state as the title slot.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

@Composable
internal fun SearchActionIcon(isSearchActive: MutableState<Boolean>) {
    // A close icon appears while search is active and a search icon otherwise. The content
    // description is Strings.search in both states.
    Icon(
        imageVector = if (isSearchActive.value) Icons.Default.Close else Icons.Default.Search,
        contentDescription = Strings.search,
        modifier = Modifier.size(20.dp),
    )
}
