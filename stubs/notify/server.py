# Stand-in for the notification server, HTTPS on 127.0.0.1:443: GET /notification answers the newest
# entry of notifications.json; GET /notificationSeen?id=N, 200 for an id the file holds, else 404.
import http.server, json, os, ssl, urllib.parse

here = os.path.dirname(os.path.abspath(__file__))


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        url = urllib.parse.urlparse(self.path)
        entries = json.load(open(here + '/notifications.json'))
        code, body = 404, 'not found'
        if url.path == '/notification':
            code, body = 200, json.dumps(max(entries, key=lambda e: e['id']))
        elif url.path == '/notificationSeen' and urllib.parse.parse_qs(url.query).get('id') in [[str(e['id'])] for e in entries]:
            code, body = 200, 'ok'
        self.send_response(code)
        self.end_headers()
        self.wfile.write(body.encode())


server = http.server.HTTPServer(('127.0.0.1', 443), Handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(here + '/cert.pem', here + '/key.pem')
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
