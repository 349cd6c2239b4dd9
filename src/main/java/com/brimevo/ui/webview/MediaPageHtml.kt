package com.brimevo.ui.webview

import com.brimevo.data.model.MediaConfig
import com.brimevo.data.model.MediaType

/** A path in storage as a file:// URL; URLs (content://, http...) as they are. */
internal fun mediaUrl(path: String): String = if (path.startsWith("/")) "file://$path" else path

/**
 * The page of a MEDIA app: its image or video over the whole screen, the video following
 * autoPlay, loop and enableAudio (muted), fillScreen choosing cover over contain.
 */
internal fun mediaPageHtml(media: MediaConfig): String {
    val src = mediaUrl(media.mediaPath).replace("&", "&amp;").replace("\"", "&quot;")
    val tag = if (media.mediaType == MediaType.VIDEO) {
        val attrs = listOfNotNull(
            "autoplay".takeIf { media.autoPlay },
            "loop".takeIf { media.loop },
            "muted".takeIf { !media.enableAudio },
            "controls",
            "playsinline"
        ).joinToString(" ")
        "<video src=\"$src\" $attrs></video>"
    } else {
        "<img src=\"$src\">"
    }
    val fit = if (media.fillScreen) "cover" else "contain"
    return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
        "<style>html,body{margin:0;height:100%;background:#000}" +
        "img,video{display:block;width:100%;height:100%;object-fit:$fit}</style></head>" +
        "<body>$tag</body></html>"
}
