#!/usr/bin/env python3
"""Stand-in for the app's stream backend, for runs on this machine (routes: see README.md).
Run: python3 stubs/backend.py PORT
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

APPS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "apps")
devices = []


class Backend(BaseHTTPRequestHandler):
    def answer(self, status, body=b""):
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        parts = self.path.strip("/").split("/")
        if parts == ["ipAddress"]:
            return self.answer(200, json.dumps({"ip": self.client_address[0]}).encode())
        content = os.path.join(APPS, parts[-1] + ".json")
        if len(parts) == 2 and parts[0] == "apps" and os.path.isfile(content):
            with open(content, "rb") as f:
                return self.answer(200, f.read())
        self.answer(404)

    def do_POST(self):
        if self.path != "/devices":
            return self.answer(404)
        devices.append(json.loads(self.rfile.read(int(self.headers["Content-Length"]))))
        print("device %d registered: %s" % (len(devices), json.dumps(devices[-1])), flush=True)
        self.answer(200)


HTTPServer(("127.0.0.1", int(sys.argv[1])), Backend).serve_forever()
