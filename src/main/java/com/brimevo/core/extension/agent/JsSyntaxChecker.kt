package com.brimevo.core.extension.agent

/**
 * The agent's syntax-check tool: checks that JavaScript's brackets, quotes, regular expressions
 * and comments are closed. It does not parse statements.
 */
object JsSyntaxChecker {
    private val PAIRS = mapOf(')' to '(', ']' to '[', '}' to '{')

    /** The first problem found ("line N: ..."), or null when the code passes. */
    fun check(code: String): String? {
        if (code.isBlank()) return "code is empty"
        val stack = ArrayDeque<Pair<Char, Int>>()
        var line = 1
        var i = 0
        while (i < code.length) {
            val c = code[i++]
            when {
                c == '\n' -> line++
                c == '/' && code.getOrNull(i) == '/' -> while (i < code.length && code[i] != '\n') i++
                c == '/' && code.getOrNull(i) == '*' -> {
                    val end = code.indexOf("*/", i + 1)
                    if (end < 0) return "line $line: unclosed comment"
                    line += code.substring(i, end).count { it == '\n' }
                    i = end + 2
                }
                // A '/' where a value starts opens a regular expression, which ends at the next
                // unescaped '/' outside a [...] class, on the same line; elsewhere it is division.
                c == '/' && code.substring(0, i - 1).trimEnd().let { it.isEmpty() || it.last() in "(,=:[!&|?{};" || it.endsWith("return") } -> {
                    var inClass = false
                    while (true) {
                        val d = code.getOrNull(i++)
                        if (d == null || d == '\n' || d == '\\' && code.getOrNull(i++).let { it == null || it == '\n' }) return "line $line: unclosed regular expression"
                        if (d == '[') inClass = true else if (d == ']') inClass = false else if (d == '/' && !inClass) break
                    }
                }
                c == '"' || c == '\'' || c == '`' -> {
                    // Quotes end on their own line; only a backtick's text may span lines.
                    val start = line
                    while (true) {
                        val d = code.getOrNull(i++)
                        if (d == null || (d == '\n' && c != '`')) return "line $start: unclosed string"
                        // An escaped line break continues the string on the next line.
                        if (d == '\n' || d == '\\' && code.getOrNull(i++) == '\n') line++ else if (d == c) break
                    }
                }
                c in "([{" -> stack.addLast(c to line)
                c in ")]}" -> {
                    val (open, openLine) = stack.removeLastOrNull() ?: return "line $line: unexpected '$c'"
                    if (PAIRS[c] != open) return "line $line: '$c' does not close '$open' of line $openLine"
                }
            }
        }
        return stack.lastOrNull()?.let { (open, openLine) -> "line $openLine: unclosed '$open'" }
    }
}
