#!/usr/bin/env python3
"""Stand-in for Hunter and the loan system (LOS), which can't be had here.

It serves Hunter's API gateway (access token, individual and non-individual checks, the SOAP
record-outcome service) and the LOS endpoint that takes Hunter's notifications, at the paths that
the seeded hunter.* settings name, on 127.0.0.1. Each reply is computed from the request: tokens
are signed with this stand-in's own secret, checks match a submission against the earlier ones
that share an identity value, outcomes and notifications are kept in memory.

    python3 stubs/hunter_stand_in.py [PORT]
"""
import argparse
import base64
import gzip
import hashlib
import hmac
import json
import secrets
import threading
import time
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse

CLIENT = {"username": "lending-user", "password": "lending-secret",
          "client_id": "lending-platform", "client_secret": "client-secret"}
CONTROL = {"Username": "outcome-user", "Password": "outcome-secret"}
IDENTITY_FIELDS = {"documentNumber", "email", "number", "companyRegistrationNumber"}


def b64(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def unb64(text):
    return base64.urlsafe_b64decode(text + "=" * (-len(text) % 4))


class State:
    def __init__(self, secret, expires_in):
        self.secret = secret.encode()
        self.expires_in = expires_in
        self.lock = threading.Lock()
        self.submissions = {}  # clientReferenceId -> {"values": set, "outcome": dict}
        self.notifications = {}  # SubmissionIdentifer -> list of notifications

    def sign(self, claims):
        body = b64(json.dumps(claims).encode())
        return body + "." + b64(hmac.new(self.secret, body.encode(), hashlib.sha256).digest())

    def issue_token(self):
        now = int(time.time())
        claims = {"sub": CLIENT["username"], "exp": now + self.expires_in, "jti": secrets.token_hex(8)}
        return {"issued_at": str(now * 1000), "expires_in": str(self.expires_in), "token_type": "BearerToken",
                "access_token": self.sign(claims), "refresh_token": self.sign(dict(claims, use="refresh"))}

    def token_valid(self, header):
        if not header or not header.startswith("Bearer "):
            return False
        body, _, signature = header[7:].partition(".")
        expected = b64(hmac.new(self.secret, body.encode(), hashlib.sha256).digest())
        if not hmac.compare_digest(signature, expected):
            return False
        claims = json.loads(unb64(body))
        return "use" not in claims and claims["exp"] > time.time()

    def check(self, request):
        header = request.get("header") or {}
        reference = header.get("clientReferenceId")
        values = set(identity_values((request.get("payload") or {}).get("contacts") or []))
        with self.lock:
            matched = sorted(ref for ref, kept in self.submissions.items()
                             if ref != reference and kept["values"] & values)
            self.submissions.setdefault(reference, {"values": set(), "outcome": {}})["values"] |= values
        return {"clientReferenceId": reference, "txnId": header.get("txnId"),
                "expRequestId": header.get("expRequestId"), "decision": "refer" if matched else "accept",
                "matches": len(matched), "matchedReferences": matched}


def identity_values(node):
    """The values of the identity fields anywhere under node, lower-cased."""
    if isinstance(node, dict):
        for key, value in node.items():
            if key in IDENTITY_FIELDS and isinstance(value, str) and value.strip():
                yield value.strip().lower()
            else:
                yield from identity_values(value)
    elif isinstance(node, list):
        for item in node:
            yield from identity_values(item)


def local_texts(xml):
    """Each element's text by its local name (the last one wins), namespaces and prefixes left out."""
    return {element.tag.rsplit("}", 1)[-1]: (element.text or "").strip() for element in ET.fromstring(xml).iter()}


class Handler(BaseHTTPRequestHandler):
    state = None

    def reply(self, status, payload, compress=False):
        data = json.dumps(payload).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        if compress:
            data = gzip.compress(data)
            self.send_header("Content-Encoding", "gzip")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        path = urlparse(self.path).path  # a proxy receives an absolute URL
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            if path == "/oauth/token":
                return self.token(json.loads(body))
            if path == "/los/notifications":
                return self.los(json.loads(body))
            if path not in ("/hunter/ind", "/hunter/nonind", "/hunter/recordoutcome"):
                return self.reply(404, {"error": "no such path: " + path})
            if not self.state.token_valid(self.headers.get("Authorization")):
                return self.reply(401, {"error": "invalid or expired access token"})
            if path == "/hunter/recordoutcome":
                return self.record_outcome(local_texts(body))
            self.reply(200, self.state.check(json.loads(body)), compress=True)
        except (ValueError, ET.ParseError) as e:
            self.reply(400, {"error": "malformed request: %s" % e})

    def token(self, request):
        if any(request.get(key) != value for key, value in CLIENT.items()):
            return self.reply(401, {"error": "invalid client credentials"})
        self.reply(200, self.state.issue_token(), compress=True)

    def record_outcome(self, texts):
        if any(texts.get(key) != value for key, value in CONTROL.items()):
            return self.reply(401, {"error": "invalid Control credentials"})
        identifier = texts.get("Identifier")
        with self.state.lock:
            submission = self.state.submissions.get(identifier)
            if submission is None:
                return self.reply(404, {"error": "unknown submission: %s" % identifier})
            submission["outcome"] = {"WorkStatus": texts.get("WorkStatus"), "FraudStatus": texts.get("FraudStatus")}
            outcome = dict(submission["outcome"])
        self.reply(200, dict(outcome, Identifier=identifier, recorded=True))

    def los(self, notification):
        identifier = notification.get("SubmissionIdentifer")
        if not identifier:
            return self.reply(400, {"error": "SubmissionIdentifer is missing"})
        with self.state.lock:
            kept = self.state.notifications.setdefault(identifier, [])
            kept.append(notification)
            count = len(kept)
        self.reply(200, {"SubmissionIdentifer": identifier, "notifications": count})


def main():
    parser = argparse.ArgumentParser(description="Hunter and LOS stand-in")
    parser.add_argument("port", nargs="?", type=int, default=8089)
    parser.add_argument("--expires-in", type=int, default=86400, help="token lifetime in seconds")
    parser.add_argument("--secret", default="hunter-stand-in-signing-secret", help="token signing secret")
    args = parser.parse_args()
    Handler.state = State(args.secret, args.expires_in)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("Hunter stand-in on 127.0.0.1:%d" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
