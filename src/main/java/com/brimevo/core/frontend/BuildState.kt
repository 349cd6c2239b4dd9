package com.brimevo.core.frontend

sealed class BuildState {
    data object Idle : BuildState()
    data object Building : BuildState()
    data class Success(val outputPath: String) : BuildState()
    data class Error(val message: String) : BuildState()
}
