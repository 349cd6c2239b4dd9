package com.brimevo.core.apkbuilder

import java.io.File

/** Outcome of [ApkBuilder.buildApk]. */
sealed class BuildResult {
    data class Success(val apkFile: File) : BuildResult()
    data class Error(val message: String) : BuildResult()
}
