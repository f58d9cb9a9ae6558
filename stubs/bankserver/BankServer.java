package bankserver;

/*
 * Stand-in for the bank's servers the app talks to: the MobileFirst adapters under
 * /WS01/mfp/api/adapters/ (also reached as /WP1/api/adapters/ and /DP01/ after the app's URL
 * rewrite), the ISAM gateway pages (/pkmslogin.form, /mga/sps/authsvc, /mga/sps/apiauthsvc,
 * /pkmslogout) and /wbs/regionsAndCities.JSON. A small HTTP server on 127.0.0.1 answering from the
 * in-memory Bank; each area's paths are in its own handler file.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BankServer {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Where the adapters live on the bank's host, as ConfigModule.baseMfpUrl() names it. */
    public static final String MFP_PATH = "/WS01/mfp/api/adapters/";

    /** Who may call a path: anyone, a user who gave the password, or a user past the OTP step. */
    public enum Access { PUBLIC, PASSWORD, SIGNED_IN }

    public interface Route {
        /** Returns the JSON to answer with 200, or null when the route wrote the reply itself. */
        JsonElement handle(Exchange ex) throws Exception;
    }

    static final class Entry {
        final Access access;
        final Route route;

        Entry(Access access, Route route) {
            this.access = access;
            this.route = route;
        }
    }

    public final Bank bank;
    public final SessionHandler sessions;
    public final AccountsHandler accounts;
    public final BeneficiariesHandler beneficiaries;
    public final BillersHandler billers;
    public final ServicesHandler services;

    private final Map<String, Entry> routes = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public BankServer() {
        this(new Bank());
    }

    public BankServer(Bank bank) {
        this.bank = bank;
        sessions = new SessionHandler(this);
        accounts = new AccountsHandler(this);
        beneficiaries = new BeneficiariesHandler(this);
        billers = new BillersHandler(this);
        services = new ServicesHandler(this);
        sessions.register();
        accounts.register();
        beneficiaries.register();
        billers.register();
        services.register();
    }

    /** Starts a server with a freshly seeded bank; port 0 takes a free port. */
    public static BankServer start(int port) throws IOException {
        BankServer s = new BankServer();
        s.listen(port);
        return s;
    }

    public BankServer listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        log("listening on " + baseUrl() + " (adapters at " + mfpBaseUrl() + ")");
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the host the gateway pages live on. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The value to use in place of ConfigModule.baseMfpUrl(). */
    public String mfpBaseUrl() {
        return baseUrl() + MFP_PATH;
    }

    /** The last one-time code the server made for anyone. */
    public String lastOtp() {
        return bank.lastOtp();
    }

    public Bank bank() {
        return bank;
    }

    /** The last one-time code the server made for the user (by user name, phone or national ID). */
    public String lastOtp(String user) {
        return bank.lastOtp(user);
    }

    /**
     * Adds a path: "Adapter/procedure" for an adapter (any of its URL prefixes), or a path from the
     * root such as "/pkmslogin.form".
     */
    public void route(String key, Access access, Route route) {
        routes.put(key, new Entry(access, route));
    }

    static void log(String line) {
        System.out.println("[bankserver] " + line);
        System.out.flush();
    }

    /** The route key of a request path: the adapter and procedure, or the path itself. */
    static String keyOf(String path) {
        String[] prefixes = {MFP_PATH, "/WP1/api/adapters/", "/DP01/"};
        String key = path;
        for (String p : prefixes) {
            if (key.startsWith(p)) {
                key = key.substring(p.length());
                break;
            }
        }
        if (key.startsWith("XXX1/")) key = key.substring(5);
        if (key.startsWith("DP01/")) key = key.substring(5);
        return key;
    }

    private void serve(HttpExchange he) throws IOException {
        Exchange ex;
        try {
            String path = he.getRequestURI().getPath();
            ex = new Exchange(he.getRequestMethod(), path, keyOf(path), he.getRequestURI().getRawQuery(),
                    he.getRequestHeaders(), readAll(he.getRequestBody()));
            dispatch(ex);
        } catch (Exception e) {
            log("error in " + he.getRequestURI() + ": " + e);
            e.printStackTrace(System.out);
            ex = new Exchange("GET", "", "", null, null, "");
            ex.json(500, error("ERR500", String.valueOf(e)));
        }
        write(he, ex);
        log(he.getRequestMethod() + " " + he.getRequestURI() + " -> " + ex.status);
    }

    void dispatch(Exchange ex) throws Exception {
        Entry entry = routes.get(ex.key);
        if (entry == null) {
            log("NO SUCH PATH: " + ex.method + " " + ex.path + " (key " + ex.key + ")");
            ex.json(404, error("ERR404", "No such path: " + ex.path));
            return;
        }
        ex.session = bank.session(ex.cookie(SessionHandler.SESSION_COOKIE));
        if (entry.access != Access.PUBLIC) {
            if (ex.session == null) {
                sessions.loginPage(ex);
                return;
            }
            if (entry.access == Access.SIGNED_IN && !ex.session.otpVerified) {
                sessions.challenge(ex, entry.route);
                return;
            }
        }
        run(entry.route, ex);
    }

    static void run(Route route, Exchange ex) throws Exception {
        JsonElement out = route.handle(ex);
        if (out != null) ex.json(200, out);
    }

    public static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        return o;
    }

    private static void write(HttpExchange he, Exchange ex) throws IOException {
        byte[] bytes = ex.reply.getBytes(StandardCharsets.UTF_8);
        he.getResponseHeaders().set("Content-Type", ex.contentType);
        for (Map.Entry<String, String> h : ex.replyHeaders.entrySet()) {
            he.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        for (String c : ex.cookies) he.getResponseHeaders().add("Set-Cookie", c);
        he.sendResponseHeaders(ex.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = he.getResponseBody()) {
                os.write(bytes);
            }
        }
        he.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the server on its own: java ... bankserver.BankServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BankServer s = start(port);
        System.out.println("Bank server listening on " + s.baseUrl() + "/");
        System.out.println("Adapters base URL: " + s.mfpBaseUrl());
        System.out.println("Test user: " + Bank.TEST_USER + " / " + Bank.TEST_PASSWORD
                + " (one-time codes are printed here)");
    }
}
