/*
 * Renders the empty-state entry of a lazy list: the localized no-records message, padded 16dp and
 * drawn in the theme's muted outline color.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/**
 * The LazyItemScope receiver means this can be called only inside a lazy list item block.
 */
@Composable
private fun LazyItemScope.NoConversationRecordsItem() {
    Text(
        Strings.noConversationRecords,
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.outline
    )
}
