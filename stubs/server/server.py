#!/usr/bin/env python3
"""Stand-in for the servers the app talks to (the app's REST API, the SDK's API and the visitor APIs), which
can't be had here. One small HTTP server on localhost holding its state in memory, loaded at start from the
JSON files in seed/; every answer is computed from the request and that state.

Start:  python3 stubs/server/server.py [--port N]   (N = 0 picks a free port). It prints "LISTENING <port>".
Point the app at it with the one setting, the system property dallanex.server=http://127.0.0.1:<port>/.

Each API lives in its own module beside this file (app_api.py, sdk_api.py, visitor_api.py) with a
register(server) function that adds its routes: @server.route('POST', 'Sdk/api/Preferences').
A path segment written {name} matches any value and reaches the handler in req.params.
"""
import importlib, json, os, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
MODULES = ['app_api', 'sdk_api', 'visitor_api']


class Request:
    def __init__(self, method, path, query, headers, body, params):
        self.method, self.path, self.query, self.headers, self.body, self.params = method, path, query, headers, body, params

    def json(self):
        return json.loads(self.body or b'{}')


class Server:
    def __init__(self):
        self.state = {}
        for f in sorted(os.listdir(os.path.join(HERE, 'seed'))):
            if f.endswith('.json'):
                with open(os.path.join(HERE, 'seed', f)) as fh:
                    self.state[f[:-5]] = json.load(fh)
        self.lock = threading.RLock()
        self.routes = []
        sys.path.insert(0, HERE)
        self.route('GET', '')(lambda req: (200, {}))  # the portal root the app probes for connectivity
        for m in MODULES:
            if os.path.exists(os.path.join(HERE, m + '.py')):
                importlib.import_module(m).register(self)

    def route(self, method, pattern):
        def add(fn):
            self.routes.append((method, [s.lower() for s in pattern.strip('/').split('/')], fn))
            return fn
        return add

    def find(self, method, path):
        segs = path.strip('/').split('/')
        for m, pat, fn in self.routes:
            if m != method or len(pat) != len(segs):
                continue
            params = {}
            for p, s in zip(pat, segs):
                if p.startswith('{'):
                    params[p[1:-1]] = s
                elif p != s.lower():
                    break
            else:
                return fn, params
        return None, None


def handler_for(server):
    class Handler(BaseHTTPRequestHandler):
        def handle_any(self):
            url = urlsplit(self.path)
            body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
            fn, params = server.find(self.command, url.path)
            if fn is None:
                status, answer = 404, {'message': 'no such path: ' + url.path}
            else:
                query = {k: v[0] for k, v in parse_qs(url.query).items()}
                req = Request(self.command, url.path, query, self.headers, body, params)
                try:
                    with server.lock:
                        status, answer = fn(req)
                except Exception as e:  # a malformed request gets a 400, as a real server would answer
                    status, answer = 400, {'message': repr(e)}
            data = json.dumps(answer).encode()
            self.send_response(status)
            self.send_header('Content-Type', 'application/json')
            self.send_header('Content-Length', str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        do_GET = do_POST = do_PUT = do_DELETE = handle_any

        def log_message(self, fmt, *args):
            sys.stderr.write('server: ' + (fmt % args) + '\n')
    return Handler


def main():
    port = int(sys.argv[sys.argv.index('--port') + 1]) if '--port' in sys.argv else 8321
    server = Server()
    httpd = ThreadingHTTPServer(('127.0.0.1', port), handler_for(server))
    print('LISTENING', httpd.server_address[1], flush=True)
    httpd.serve_forever()


if __name__ == '__main__':
    main()
