package com.brimevo.core.frontend

enum class LogLevel { ERROR, WARNING, INFO, DEBUG }

data class BuildLogEntry(val level: LogLevel, val message: String)
