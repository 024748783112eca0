// Stand-in for the QuaroNo link server: loopback HTTP that creates/resolves short links, stores events, customers, leads, conversions and answers attribution; also the ANR report server (/reports stores the body, answers success).
package linkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LinkServer {
    private final HttpServer server;
    private final Map<String, JSONObject> links = new HashMap<>();
    private final Map<String, JSONObject> attribution = new HashMap<>();
    /** Everything posted, by path ("/events" holds one entry per event). */
    public final Map<String, List<JSONObject>> stored = new HashMap<>();
    /** When non-zero, /events answers with this status instead of storing. */
    public volatile int eventsStatus;

    public LinkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<JSONObject> stored(String path) {
        return stored.computeIfAbsent(path, k -> new ArrayList<>());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            if (ex.getRequestMethod().equals("GET")) {
                if (path.equals("/links/resolve")) {
                    JSONObject link = links.get(q.get("url"));
                    if (link == null) {
                        send(ex, 404, new JSONObject().put("error", "unknown link"));
                        return;
                    }
                    attribution.put(q.get("device_id"), link);
                    send(ex, 200, new JSONObject().put("link", link.getString("destinationURL"))
                            .put("shortLinkRaw", q.get("url")).put("isDeferred", false));
                } else if (path.equals("/attribution")) {
                    JSONObject link = attribution.get(q.get("device_id"));
                    if (link == null) {
                        send(ex, 404, new JSONObject());
                        return;
                    }
                    send(ex, 200, new JSONObject().put("attributionType", "deep_link").put("matchFound", true)
                            .put("isAttributed", true).put("matchType", "direct")
                            .put("shortUrl", link.getString("shortURL"))
                            .put("destinationUrl", link.getString("destinationURL"))
                            .putOpt("utmSource", link.opt("utmSource")).putOpt("utmCampaign", link.opt("utmCampaign")));
                } else {
                    send(ex, 404, new JSONObject());
                }
                return;
            }
            JSONObject body = new JSONObject(read(ex.getRequestBody()));
            if (path.equals("/links")) {
                if (body.optString("destinationURL").isEmpty() || body.optString("domain").isEmpty()) {
                    send(ex, 400, new JSONObject().put("error", "destinationURL and domain required"));
                    return;
                }
                String shortUrl = "https://" + body.getString("domain") + "/" + Integer.toString(links.size() + 1, 36)
                        + Integer.toHexString(body.toString().hashCode() & 0xfff);
                body.put("shortURL", shortUrl);
                links.put(shortUrl, body);
                send(ex, 200, new JSONObject().put("shortURL", shortUrl));
            } else if (path.equals("/events")) {
                if (eventsStatus != 0) {
                    send(ex, eventsStatus, new JSONObject());
                    return;
                }
                JSONArray events = body.getJSONArray("events");
                for (int i = 0; i < events.length(); i++) {
                    stored(path).add(events.getJSONObject(i));
                }
                send(ex, 200, new JSONObject().put("accepted", events.length()));
            } else if (path.equals("/reports")) {
                stored(path).add(body);
                send(ex, 200, new JSONObject().put("success", true));
            } else if (path.equals("/customers") && body.optString("id").isEmpty()
                    || path.equals("/conversions") && !body.has("revenue")) {
                send(ex, 400, new JSONObject().put("error", "missing field"));
            } else {
                stored(path).add(body);
                send(ex, 200, new JSONObject().put("ok", true));
            }
        } catch (Exception e) {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, JSONObject body) throws IOException {
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
