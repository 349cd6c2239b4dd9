// Stand-in for BrimeVo's release server: the feed the about screen asks for the latest version
// (its URL is the app setting "release_feed_url", default http://127.0.0.1:8790/latest.json).
// Usage: node stubs/release-feed.js PORT VERSION [NOTES]
//   GET /latest.json          -> {"version", "notes", "downloadUrl"}
//   GET /download/<file>.apk  -> a small placeholder body (no real APK is published here)
const http = require('http');

const port = Number(process.argv[2] || 8790);
const version = process.argv[3] || '1.9.0';
const notes = process.argv[4] || `Release ${version}`;

const server = http.createServer((req, res) => {
  const base = `http://${req.headers.host || `127.0.0.1:${port}`}`;
  if (req.url === '/latest.json') {
    res.writeHead(200, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify({ version, notes, downloadUrl: `${base}/download/BrimeVo-${version}.apk` }));
  } else if (req.url.startsWith('/download/')) {
    res.writeHead(200, { 'Content-Type': 'text/plain' });
    res.end(`BrimeVo ${version}: placeholder served by the release-feed stand-in\n`);
  } else {
    res.writeHead(404);
    res.end();
  }
});
server.listen(port, '127.0.0.1', () => console.log(`release feed ${version} listening on ${port}`));
