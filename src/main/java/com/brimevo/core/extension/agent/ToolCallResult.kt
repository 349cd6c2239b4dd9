package com.brimevo.core.extension.agent

/** What a tool the model asked for returned; `output` is also what the model is given. */
data class ToolCallResult(val toolName: String, val success: Boolean, val output: String)
