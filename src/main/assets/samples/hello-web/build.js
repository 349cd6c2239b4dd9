// Builds dist/ from src/ with Node alone: copies every file, stamping the build time into index.html.
const fs = require('fs');
const path = require('path');
fs.rmSync('dist', { recursive: true, force: true });
fs.mkdirSync('dist');
for (const name of fs.readdirSync('src')) {
  let text = fs.readFileSync(path.join('src', name), 'utf8');
  if (name === 'index.html') text = text.replace('__BUILD_TIME__', new Date().toISOString());
  fs.writeFileSync(path.join('dist', name), text);
  console.log('built dist/' + name);
}
