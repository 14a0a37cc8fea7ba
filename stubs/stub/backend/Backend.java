// Local stand-in for the app's backend: one port serves GraphQL over HTTP POST /graphql, GraphQL
// subscriptions over WebSocket /graphql (subscriptions-transport-ws, subprotocol "graphql-ws"), the
// remote config JSON, object storage (upload by PUT/POST, download by GET), and the IM relay at /im (stub.im.ImRelay).
package stub.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import stub.backend.Store.Ctx;
import stub.backend.Store.Row;

public final class Backend {
    private final MockWebServer server = new MockWebServer();
    private final Api api = new Api();

    private Backend() { }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public static Backend start(int port) {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        Backend backend = new Backend();
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return backend.route(request);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
        try {
            backend.server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return backend;
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend stand-in] serving " + backend.url() + "/graphql");
        Thread.currentThread().join();
    }

    public String url() { return "http://127.0.0.1:" + server.getPort(); }

    public void stop() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last SMS code sent to a phone, as the SMS gateway would deliver it (also printed to stdout). */
    public String lastSmsCode(String phone) {
        synchronized (api) {
            String[] sent = api.db.smsCodes.get(phone);
            return sent == null ? null : sent[0];
        }
    }

    /** Moves this server's clock, for deadlines such as order windows, sign-in days and token expiry. */
    public void moveClock(Duration by) {
        synchronized (api) { api.db.clockOffset = api.db.clockOffset.plus(by); }
    }

    private MockResponse route(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath(), method = request.getMethod();
        String base = "http://" + (request.getHeader("Host") != null ? request.getHeader("Host") : "127.0.0.1:" + server.getPort());
        if (path.equals("/im") && "websocket".equalsIgnoreCase(request.getHeader("Upgrade")))
            return new MockResponse().withWebSocketUpgrade(stub.im.ImRelay.newSession());
        if (path.equals("/graphql") && "websocket".equalsIgnoreCase(request.getHeader("Upgrade")))
            return new MockResponse().setHeader("Sec-WebSocket-Protocol", "graphql-ws").withWebSocketUpgrade(new Socket(base));
        if (path.equals("/graphql") && method.equals("POST")) {
            Map<String, Object> body = Store.map(Store.GSON.fromJson(request.getBody().readUtf8(), Map.class));
            Object variables = body.get("variables");
            Ctx ctx = api.ctx(request.getHeader("Authorization"), base);
            Map<String, Object> result = api.execute((String) body.get("query"), (String) body.get("operationName"),
                    variables instanceof Map ? Store.map(variables) : null, ctx, null);
            if (result.get("errors") != null) System.out.println("[backend stand-in] " + body.get("operationName") + ": " + result.get("errors"));
            return json(Store.json(result));
        }
        if (path.equals("/config/newConfigAPPjson.json") && method.equals("GET")) return json(api.db.appConfigText);
        if (path.equals("/alipay/auth") && method.equals("GET")) return new MockResponse().setBody("alipay account " + request.getRequestUrl().queryParameter("account") + " bound");
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[1].equals("storage")) return storage(parts[2], method, request);
        if (parts.length == 3 && parts[1].equals("preview") && method.equals("GET")) {
            // A locked paid photo shows only this grey placeholder.
            synchronized (api) {
                if (api.db.get("UserPhoto", parts[2]) == null) return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Store.picture("#9E9E9E")));
        }
        if (parts.length == 3 && parts[1].equals("pay") && method.equals("GET")) {
            synchronized (api) {
                Row h = api.db.get("WealthHistory", parts[2]);
                return h == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody("payment " + h.id() + ": " + h.s("status"));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse storage(String id, String method, RecordedRequest request) {
        synchronized (api) {
            Row s = api.db.get("Storage", id);
            if (s == null) return new MockResponse().setResponseCode(404);
            if (method.equals("PUT") || method.equals("POST")) {
                if (!s.s("uploadToken").equals(request.getRequestUrl().queryParameter("token")) || s.get("bytes") != null)
                    return new MockResponse().setResponseCode(403);
                s.put("bytes", request.getBody().readByteArray());
                return new MockResponse().setResponseCode(200);
            }
            if (!method.equals("GET") || s.get("bytes") == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", s.s("mimeType")).setBody(new Buffer().write((byte[]) s.get("bytes")));
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** One subscriptions-transport-ws connection. */
    private final class Socket extends WebSocketListener {
        private final String base;
        private final Map<String, Api.Sub> running = new HashMap<>();
        private Ctx ctx;

        Socket(String base) {
            this.base = base;
            this.ctx = new Ctx(null, base);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            Map<String, Object> message = Store.map(Store.GSON.fromJson(text, Map.class));
            String type = String.valueOf(message.get("type")), id = (String) message.get("id");
            Map<String, Object> payload = message.get("payload") instanceof Map ? Store.map(message.get("payload")) : Map.of();
            switch (type) {
                case "connection_init":
                    Object auth = payload.get("Authorization") != null ? payload.get("Authorization") : payload.get("authorization");
                    ctx = api.ctx(auth == null ? null : auth.toString(), base);
                    send(ws, "connection_ack", null, null);
                    send(ws, "ka", null, null);
                    break;
                case "start": {
                    String query = (String) payload.get("query");
                    String field = rootField(query, (String) payload.get("operationName"));
                    if (field == null) { send(ws, "error", id, Map.of("message", "not a subscription")); break; }
                    Map<String, Object> variables = payload.get("variables") instanceof Map ? Store.map(payload.get("variables")) : Map.of();
                    Api.Sub sub = api.new Sub(id, query, (String) payload.get("operationName"), variables, field, ctx, result -> send(ws, "data", id, result));
                    synchronized (api) {
                        running.put(id, sub);
                        api.subs.add(sub);
                        sub.push(Api.REPLAY);
                    }
                    break;
                }
                case "stop":
                    synchronized (api) { api.subs.remove(running.remove(id)); }
                    send(ws, "complete", id, null);
                    break;
                case "connection_terminate":
                    ws.close(1000, null);
                    break;
                default:
            }
        }

        @Override public void onClosed(WebSocket ws, int code, String reason) { dropAll(); }
        @Override public void onFailure(WebSocket ws, Throwable t, Response response) { dropAll(); }

        private void dropAll() {
            synchronized (api) { api.subs.removeAll(running.values()); running.clear(); }
        }

        private void send(WebSocket ws, String type, String id, Object payload) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("type", type);
            if (id != null) out.put("id", id);
            if (payload != null) out.put("payload", payload);
            ws.send(Store.json(out));
        }
    }

    /** The root field of the subscription a document starts, or null when it is no subscription. */
    private static String rootField(String query, String operationName) {
        try {
            for (graphql.language.OperationDefinition op : graphql.parser.Parser.parse(query).getDefinitionsOfType(graphql.language.OperationDefinition.class)) {
                if (op.getOperation() != graphql.language.OperationDefinition.Operation.SUBSCRIPTION) continue;
                if (operationName != null && !operationName.equals(op.getName())) continue;
                List<graphql.language.Field> fields = op.getSelectionSet().getSelectionsOfType(graphql.language.Field.class);
                // Only the first root field is read, so a subscription with several root fields is
                // not refused here, though the GraphQL specification requires a subscription to
                // select exactly one.
                return fields.isEmpty() ? null : fields.get(0).getName();
            }
        } catch (RuntimeException ignored) {
            // An unparsable document is reported as no subscription.
        }
        return null;
    }
}
