package com.brimevo.core.extension.agent

/**
 * The agent's syntax-check tool: a light scan of JavaScript for unbalanced brackets and unclosed
 * strings, template literals, regular expressions and comments. It does not parse statements.
 */
object JsSyntaxChecker {
    private val PAIRS = mapOf('(' to ')', '[' to ']', '{' to '}', '$' to '}')

    /** Words after which a '/' starts a regular expression rather than a division. */
    private val EXPRESSION_KEYWORDS = setOf(
        "return", "typeof", "case", "do", "else", "in", "of", "new", "delete", "void", "throw", "instanceof", "yield", "await",
    )

    /** The first problem found ("line N: ..."), or null when the code passes. */
    fun check(code: String): String? {
        if (code.isBlank()) return "code is empty"
        // Open brackets with their lines; '$' stands for a template literal's "${".
        val stack = ArrayDeque<Pair<Char, Int>>()
        var line = 1
        var i = 0
        var regexAllowed = true

        // Template text from i up to its closing backtick, or up to a "${", which stays open on the stack.
        fun template(): String? {
            val start = line
            while (i < code.length) {
                val c = code[i++]
                when {
                    c == '\\' -> if (code.getOrNull(i++) == '\n') line++
                    c == '\n' -> line++
                    c == '`' -> return null
                    c == '$' && code.getOrNull(i) == '{' -> { i++; stack.addLast('$' to line); return null }
                }
            }
            return "line $start: unclosed template literal"
        }

        while (i < code.length) {
            val c = code[i]
            val next = code.getOrNull(i + 1)
            when {
                c == '\n' -> { line++; i++ }
                c.isWhitespace() -> i++
                c == '/' && next == '/' -> while (i < code.length && code[i] != '\n') i++
                c == '/' && next == '*' -> {
                    val end = code.indexOf("*/", i + 2)
                    if (end < 0) return "line $line: unclosed comment"
                    line += code.substring(i, end).count { it == '\n' }
                    i = end + 2
                }
                c == '"' || c == '\'' || (c == '/' && regexAllowed) -> {
                    // Strings and regular expressions end on their own line; a regex class [...] may hold '/'.
                    var inClass = false
                    i++
                    while (true) {
                        val d = code.getOrNull(i++)
                        if (d == null || d == '\n') return "line $line: unclosed ${if (c == '/') "regular expression" else "string"}"
                        if (d == '\\') i++
                        else if (c == '/' && d == '[') inClass = true
                        else if (c == '/' && d == ']') inClass = false
                        else if (d == c && !inClass) break
                    }
                    while (c == '/' && i < code.length && code[i].isLetter()) i++
                    regexAllowed = false
                }
                c == '`' -> {
                    i++
                    template()?.let { return it }
                    regexAllowed = false
                }
                c in "([{" -> { stack.addLast(c to line); i++; regexAllowed = true }
                c in ")]}" -> {
                    val (open, openLine) = stack.removeLastOrNull() ?: return "line $line: unexpected '$c'"
                    if (PAIRS[open] != c) return "line $line: '$c' does not close '${if (open == '$') "\${" else open}' of line $openLine"
                    i++
                    if (open == '$') template()?.let { return it }
                    regexAllowed = c == '}' && open != '$'
                }
                c.isLetterOrDigit() || c == '_' || c == '$' -> {
                    val start = i
                    while (i < code.length && (code[i].isLetterOrDigit() || code[i] == '_' || code[i] == '$')) i++
                    regexAllowed = code.substring(start, i) in EXPRESSION_KEYWORDS
                }
                else -> { i++; regexAllowed = true }
            }
        }
        return stack.lastOrNull()?.let { (open, openLine) -> "line $openLine: unclosed '${if (open == '$') "\${" else open}'" }
    }
}
