package com.brimevo.core.extension.agent

import com.brimevo.core.extension.ModuleCategory
import com.brimevo.core.i18n.Strings
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Develops an extension module through an OpenAI-style chat-completion API: sends the requirement
 * and category, runs the syntax-check tool whenever the model calls it and gives the model its
 * result, until the model answers with the module as JSON. Requests run on Dispatchers.IO; the
 * steps are reported on the caller's thread. Failures are thrown.
 */
class ModuleAgentEngine {
    suspend fun develop(
        settings: AiSettings,
        requirement: String,
        category: ModuleCategory?,
        onThought: (AgentThought) -> Unit,
        onToolResult: (ToolCallResult) -> Unit,
    ): GeneratedModuleData {
        val messages = JsonArray()
        messages.add(message("system", systemPrompt()))
        messages.add(message("user", "Requirement: $requirement\nCategory: ${category?.name ?: "auto (choose the best one)"}"))
        for (round in 1..MAX_ROUNDS) {
            onThought(AgentThought(Strings.agentRequesting.format(round)))
            val reply = withContext(Dispatchers.IO) { post(settings, messages) }
            val calls = reply["tool_calls"]?.takeIf { it.isJsonArray }?.asJsonArray
            if (calls == null || calls.size() == 0) {
                return parseModule(reply.str("content").orEmpty(), category)
                    .also { onThought(AgentThought(Strings.agentModuleReady.format(it.name))) }
            }
            reply.str("content")?.takeIf { it.isNotBlank() }?.let { onThought(AgentThought(it)) }
            messages.add(reply)
            for (call in calls.map { it.asJsonObject }) {
                val function = call["function"].asJsonObject
                val name = function.str("name").orEmpty()
                onThought(AgentThought(Strings.agentCallingTool.format(name)))
                val result = runTool(name, function.str("arguments").orEmpty())
                onToolResult(result)
                messages.add(message("tool", result.output).apply { addProperty("tool_call_id", call.str("id")) })
            }
        }
        throw IOException(Strings.agentNoModule)
    }

    private fun runTool(name: String, arguments: String): ToolCallResult {
        if (name != TOOL_NAME) return ToolCallResult(name, false, "unknown tool: $name")
        val code = JsonParser.parseString(arguments.ifBlank { "{}" }).asJsonObject.str("code").orEmpty()
        val problem = JsSyntaxChecker.check(code)
        return ToolCallResult(name, problem == null, problem?.let { "syntax error: $it" } ?: "OK: no syntax errors found")
    }

    private fun parseModule(content: String, category: ModuleCategory?): GeneratedModuleData {
        val start = content.indexOf('{')
        val end = content.lastIndexOf('}')
        if (start < 0 || end < start) throw IOException(Strings.agentNoModule)
        val json = JsonParser.parseString(content.substring(start, end + 1)).asJsonObject
        val code = json.str("code")?.takeIf { it.isNotBlank() } ?: throw IOException(Strings.agentNoModule)
        return GeneratedModuleData(
            name = json.str("name")?.takeIf { it.isNotBlank() } ?: "Module",
            icon = json.str("icon")?.takeIf { it.isNotBlank() } ?: "🧩",
            description = json.str("description").orEmpty(),
            category = ModuleCategory.values().firstOrNull { it.name == json.str("category") } ?: category ?: ModuleCategory.OTHER,
            code = code,
        )
    }

    /** One chat-completion request; returns the first choice's message. */
    private fun post(settings: AiSettings, messages: JsonArray): JsonObject {
        val body = JsonObject().apply {
            addProperty("model", settings.model)
            add("messages", messages)
            add("tools", JsonParser.parseString(TOOLS))
        }
        val connection = URL(settings.baseUrl.trimEnd('/') + "/chat/completions").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 15_000
            connection.readTimeout = 120_000
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Authorization", "Bearer ${settings.apiKey}")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val status = connection.responseCode
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            if (status !in 200..299) throw IOException("HTTP $status: ${text.take(300)}")
            return JsonParser.parseString(text).asJsonObject["choices"].asJsonArray[0].asJsonObject["message"].asJsonObject
        } finally {
            connection.disconnect()
        }
    }

    private fun message(role: String, content: String) =
        JsonObject().apply { addProperty("role", role); addProperty("content", content) }

    private fun JsonObject.str(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun systemPrompt() = listOf(
        "You develop extension modules: JavaScript that an Android WebView app runs in its web pages after they load.",
        "Categories: " + ModuleCategory.values().joinToString("; ") { "${it.name} (${it.description})" } + ".",
        "Before answering, call the tool $TOOL_NAME with the complete code and fix what it reports.",
        "Then answer with only a JSON object: {\"name\", \"icon\" (one emoji), \"description\", \"category\" (a category name), \"code\"}.",
    ).joinToString("\n")

    private companion object {
        const val MAX_ROUNDS = 5
        const val TOOL_NAME = "check_syntax"
        val TOOLS = """
            [{"type": "function", "function": {"name": "$TOOL_NAME",
              "description": "Checks JavaScript for unbalanced brackets and unclosed strings, template literals, regular expressions and comments.",
              "parameters": {"type": "object", "properties": {"code": {"type": "string", "description": "The complete module code"}},
                "required": ["code"]}}}]
        """.trimIndent()
    }
}
