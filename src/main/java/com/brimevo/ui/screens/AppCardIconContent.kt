/*
 * Draws the icon area of an app card, filling the size its caller gives and choosing between the
 * app's stored image and a built-in globe vector.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brimevo.data.model.WebApp

// 应用卡片图标：有自定义图标时加载图片，否则显示默认地球图标
@Composable
internal fun AppCardIconContent(app: WebApp) {
    // Only null selects the fallback; any non-null path goes to AsyncImage, including one that
    // later fails to load.
    if (app.iconPath != null) {
        // Crop fills the area without letterboxing, the clip rounds it to the theme's medium
        // shape, and the app name serves as the accessibility description.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(app.iconPath)
                .crossfade(true)
                .build(),
            contentDescription = app.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.medium)
        )
    } else {
        // The vector is decorative (null description), is inset 12dp from the edges, and is tinted
        // with onPrimaryContainer.
        Icon(
            Icons.Outlined.Language,
            null,
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
