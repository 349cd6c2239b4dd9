package com.brimevo.core.extension.agent

/** One step the agent reports while it develops a module. */
data class AgentThought(val content: String)
