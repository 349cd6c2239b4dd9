package com.brimevo.ui.components.announcement

/** An announcement's text and optional link, as the template pieces show it. */
data class Announcement(val content: String = "", val linkText: String? = null, val linkUrl: String? = null)

/** What an announcement template renders. */
data class AnnouncementConfig(val announcement: Announcement = Announcement())
