package com.brimevo.core.isolation

/** Whether a built app keeps its web data apart from other apps' (its own WebView data folder). */
data class IsolationConfig(val enabled: Boolean = false)
