// Stand-in for the shop's backend server (com.next.fresh): the HTTP side.
// Serves api/<method> (see com.next.fresh.https.HttpService), /img/<name> from stubdata/img
// and /upload/<name> for uploaded avatars.
// Binds 127.0.0.1 only; every start gets fresh state from stubdata/seed.json.
package freshserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import freshserver.Model.*;

public class FreshServer {

    /** The server's whole state; tests may read it (lock on it while iterating) or use the methods below. */
    public final Store store;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Api api;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private FreshServer(int port) throws IOException {
        store = Store.fromSeed();
        api = new Api(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fresh-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static FreshServer start(int port) {
        try {
            FreshServer s = new FreshServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the fresh stand-in server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for ApplicationValues.BASE_URL. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        FreshServer s = start(port);
        System.out.println("fresh stand-in server: " + s.url());
    }

    // ---------------------------------------------------------------- helpers for tests

    /** Sets an order's status (20 paid, 30 shipped, …): the shop's own step. False if there is no such order. */
    public boolean setOrderStatus(int orderId, int status) {
        return store.setOrderStatus(orderId, status);
    }

    /** The last SMS code sent to a phone for a purpose ("1" login, "4" change phone, "5" WeChat bind), or null. */
    public String lastSmsCode(String mobile, String type) {
        return store.lastSmsCode(mobile, type);
    }

    public User user(String token) {
        return store.userByToken(token);
    }

    public List<CartItem> cart(String token) {
        User u = store.userByToken(token);
        return u == null ? java.util.Collections.emptyList() : store.cartOf(u.id);
    }

    /** Newest first. */
    public List<Order> orders(String token) {
        User u = store.userByToken(token);
        return u == null ? java.util.Collections.emptyList() : store.ordersOf(u.id);
    }

    public Order order(int orderId) {
        return store.order(orderId);
    }

    /** Default first. */
    public List<Address> addresses(String token) {
        User u = store.userByToken(token);
        return u == null ? java.util.Collections.emptyList() : store.addressesOf(u.id);
    }

    /** Newest first. */
    public List<Favourite> favourites(String token) {
        User u = store.userByToken(token);
        return u == null ? java.util.Collections.emptyList() : store.favouritesOf(u.id);
    }

    public List<Feedback> feedbacks() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.feedbacks);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            String path = r.path;
            if (path.startsWith("/api/")) {
                String method = path.substring("/api/".length());
                if (method.endsWith("/")) method = method.substring(0, method.length() - 1);
                Object reply;
                synchronized (store) {
                    reply = api.call(method, r);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                String name = path.substring("/img/".length());
                byte[] bytes = name.contains("..") ? null : readResource("stubdata/img/" + name);
                if (bytes == null) notFound(ex);
                else send(ex, 200, contentType(name, bytes), bytes);
            } else if (path.startsWith("/upload/")) {
                Store.Upload u;
                synchronized (store) {
                    u = store.uploads.get(path.substring("/upload/".length()));
                }
                if (u == null) notFound(ex);
                else send(ex, 200, u.contentType, u.bytes);
            } else {
                notFound(ex);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Map<String, Object> m = Store.map();
            m.put("code", "500");
            m.put("msg", "服务器错误");
            m.put("data", Store.map());
            try {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(m).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readResource(String name) throws IOException {
        try (InputStream in = Store.resource(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static String contentType(String name, byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') return "image/png";
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) return "image/jpeg";
        if (bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') return "image/gif";
        String n = name.toLowerCase(java.util.Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
