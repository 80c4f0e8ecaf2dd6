"""Stand-in for the app's backend server and its geocoder, which can't be had here.

Answers the app's form POSTs to /module/action with JSON {code, msg, data}, computed from
data.json (users by token, stations, oil types and brands, shops, the ad config) and places.json
(the places the city picker offers, with coordinates). Also serves GET /geo?address=, the
pictures under /img/ and the H5 page. Listens on 127.0.0.1:8765.
"""
import json
import math
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = 8765
HOST = "http://127.0.0.1:%d/" % PORT
DATA = json.load(open(os.path.join(HERE, "data.json"), encoding="utf-8"))
PLACES = json.load(open(os.path.join(HERE, "places.json"), encoding="utf-8"))
IMAGES = os.path.join(HERE, "..", "src", "main", "res", "mipmap-mdpi")


def km(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 6371 * 2 * math.asin(math.sqrt(a))


def ok(data=None):
    return {"code": 200, "msg": "ok", "data": data}


def where(form):
    return float(form.get("lat", "0")), float(form.get("lng", "0"))


def stationlist(user, form):
    lat, lng = where(form)
    rows = []
    for i, (name, address, slat, slng, brand, types, gas_type, price, _) in enumerate(DATA["stations"]):
        dist = km(lat, lng, slat, slng)
        if form.get("gas_type") == "1" and gas_type != 1:
            continue
        if form.get("type") and form["type"] not in types:
            continue
        if form.get("directly") and form["directly"] != str(brand):
            continue
        if form.get("distance") and dist > float(form["distance"]):
            continue
        rows.append((i, price, dist, {"gasname": name, "gasaddress": address, "gaslat": str(slat),
                                      "gaslng": str(slng), "distance": "%.1f" % dist}))
    rows.sort(key=lambda r: r[{"1": 1, "2": 2}.get(form.get("order"), 0)])
    each, page = int(form.get("each", "16")), int(form.get("page", "1"))
    return ok([r[3] for r in rows[(page - 1) * each:page * each]])


def iscard(user, form):
    for name, address, slat, slng, brand, types, gas_type, price, serves in DATA["stations"]:
        if form.get("gaslat") == str(slat) and form.get("gaslng") == str(slng) and not serves:
            return {"code": 240, "msg": "该油站暂未开通", "data": None}
    return ok(user["card_info"])


def shops(user, form):
    lat, lng = where(form)
    rows = [{"name": name, "distance": "%.1f" % km(lat, lng, slat, slng)} for name, slat, slng in DATA["shops"]]
    return ok(sorted(rows, key=lambda r: float(r["distance"])))


def ad(user, form):
    text = json.dumps(DATA["ad"], ensure_ascii=False).replace("$HOST/", HOST)
    return ok(json.loads(text))


ACTIONS = {
    "sys/usecard": lambda user, form: ok() if user["card"] else {"code": 250, "msg": "暂无可用卡", "data": None},
    "sys/ad": ad,
    "oil/tj": lambda user, form: ok(user["totals"]),
    "oil/typelist": lambda user, form: ok({"type": DATA["types"], "brand": DATA["brands"]}),
    "oil/stationlist": stationlist,
    "oil/iscard": iscard,
    "extra/checkprofit": lambda user, form: {"code": user["profit"], "msg": user.get("profit_msg", ""), "data": None},
    "shop/list": shops,
}


def geocode(address):
    for p in PLACES:
        for c in p["children"]:
            for d in c["children"]:
                if p["name"] + c["name"] + d["name"] == address:
                    return ok({"lng": d["lng"], "lat": d["lat"]})
    return {"code": 404, "msg": "not found", "data": None}


class Handler(BaseHTTPRequestHandler):
    def send(self, body, kind="application/json; charset=utf-8", status=200):
        if isinstance(body, dict):
            body = json.dumps(body, ensure_ascii=False)
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/geo":
            return self.send(geocode(parse_qs(url.query).get("address", [""])[0]))
        if url.path == "/h5/ghui":
            return self.send("<html><body><h1>加油权益</h1></body></html>", "text/html; charset=utf-8")
        name = os.path.basename(url.path)
        if url.path.startswith("/img/") and os.path.isfile(os.path.join(IMAGES, name)):
            return self.send(open(os.path.join(IMAGES, name), "rb").read(), "image/png")
        self.send(b"", "text/plain", 404)

    def do_POST(self):
        length = int(self.headers.get("Content-Length", "0"))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8")).items()}
        action = ACTIONS.get(self.path.strip("/"))
        if action is None:
            return self.send(b"", "text/plain", 404)
        user = DATA["users"].get(form.get("token", ""))
        if user is None:
            return self.send({"code": 401, "msg": "请重新登录", "data": None})
        self.send(action(user, form))

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
