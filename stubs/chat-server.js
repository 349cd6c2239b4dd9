// Stand-in for an OpenAI-style chat-completion server (POST <base URL>/chat/completions), the API
// the AI module developer calls. It cannot think: it reads the request it gets and answers the way
// a model following the developer's instructions would. On the first turn (no tool result yet) it
// calls the offered syntax-check tool with the module code; once it has the tool's result it
// answers with the module as JSON. The code carries the requirement from the user message.
// Requires a Bearer key, like the real API. No npm dependencies.
// Usage: node stubs/chat-server.js [port]   (listens on 127.0.0.1; prints "listening on PORT")
'use strict';
const http = require('http');

const port = Number(process.argv[2] || 8787);

// Keywords that decide the category when the request asks for auto-detection.
const KEYWORDS = [
  ['CONTENT_FILTER', /广告|隐藏|屏蔽|过滤|ad|hide|block|filter/i],
  ['STYLE', /颜色|样式|字体|暗色|夜间|color|style|font|dark/i],
  ['MEDIA', /视频|图片|音频|video|image|audio/i],
];
const ICONS = { CONTENT_FILTER: '🚫', STYLE: '🎨', FUNCTION: '⚙️', MEDIA: '🎬', OTHER: '🧩' };

function moduleFor(messages) {
  const user = [...messages].reverse().find((m) => m.role === 'user');
  const text = (user && user.content) || '';
  const requirement = ((/^Requirement: (.*)$/m.exec(text) || [])[1] || text).trim();
  const asked = (/^Category: ([A-Z_]+)\s*$/m.exec(text) || [])[1];
  const category = asked || (KEYWORDS.find(([, re]) => re.test(requirement)) || ['FUNCTION'])[0];
  const code = [
    `// ${requirement.replace(/\n/g, ' ')}`,
    'document.documentElement.setAttribute("data-module-requirement", ' + JSON.stringify(requirement) + ');',
    'console.log("module loaded: " + ' + JSON.stringify(requirement) + ');',
  ].join('\n');
  return { name: requirement.slice(0, 16), icon: ICONS[category] || '🧩', description: requirement, category, code };
}

function reply(messages, tools) {
  const mod = moduleFor(messages);
  const toolName = tools && tools[0] && tools[0].function && tools[0].function.name;
  const checked = messages.some((m) => m.role === 'tool');
  if (toolName && !checked) {
    return {
      role: 'assistant',
      content: 'Checking the code before answering.',
      tool_calls: [{ id: 'call_1', type: 'function', function: { name: toolName, arguments: JSON.stringify({ code: mod.code }) } }],
    };
  }
  return { role: 'assistant', content: JSON.stringify(mod) };
}

http.createServer((req, res) => {
  let body = '';
  req.setEncoding('utf8');
  req.on('data', (chunk) => { body += chunk; });
  req.on('end', () => {
    const send = (status, obj) => {
      res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
      res.end(JSON.stringify(obj));
    };
    if (req.method !== 'POST' || !req.url.endsWith('/chat/completions')) return send(404, { error: { message: 'not found' } });
    if (!/^Bearer \S+/.test(req.headers.authorization || '')) return send(401, { error: { message: 'missing API key' } });
    let request;
    try { request = JSON.parse(body); } catch (e) { return send(400, { error: { message: 'invalid JSON' } }); }
    const message = reply(request.messages || [], request.tools);
    send(200, {
      id: 'chatcmpl-stub', object: 'chat.completion', model: request.model,
      choices: [{ index: 0, message, finish_reason: message.tool_calls ? 'tool_calls' : 'stop' }],
    });
  });
}).listen(port, '127.0.0.1', () => console.log(`listening on ${port}`));
