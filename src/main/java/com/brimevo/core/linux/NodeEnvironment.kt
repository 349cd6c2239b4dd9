package com.brimevo.core.linux

import java.io.File

/** The Linux environment's Node.js: here the machine's own `node` and `npm`, found on PATH. */
object NodeEnvironment {
    fun find(name: String): File? = System.getenv("PATH").orEmpty().split(File.pathSeparator)
        .filter { it.isNotEmpty() }
        .map { File(it, name) }
        .firstOrNull { it.isFile && it.canExecute() }

    /** First line of `name --version`, or null when it is missing or fails. */
    fun version(name: String): String? {
        val exe = find(name) ?: return null
        return runCatching {
            val process = ProcessBuilder(exe.path, "--version").redirectErrorStream(true).start()
            val out = process.inputStream.bufferedReader().readText().trim()
            out.lineSequence().firstOrNull().takeIf { process.waitFor() == 0 }
        }.getOrNull()
    }
}
