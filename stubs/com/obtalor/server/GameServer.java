// Stand-in for the game's server and the payment server: the account login, the game update check,
// order creation and the pay result, on the JDK's HttpServer at 127.0.0.1. start() points the JVM's
// http proxy at it, so the code's hosts (game.payhost.example, pay.payhost.example) reach it.
package com.obtalor.server;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class GameServer {
    private final HttpServer server;
    private final Set<String> orders = ConcurrentHashMap.newKeySet();
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();
    private volatile boolean logoffPending;
    private volatile int latestVersionCode = 1;

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/single_huawei/ordernew", handler(this::orderNew));
        server.createContext("/single_huawei/payresult", handler(this::payResult));
        server.createContext("/user/forgeShopAccountLogin", handler(this::accountLogin));
        server.createContext("/game/checkUpdate", handler(body -> new JSONObject().put("version_code", latestVersionCode)));
    }

    public static GameServer start() throws IOException {
        GameServer s = new GameServer();
        s.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + s.server.getAddress().getPort());
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public void setLogoffPending(boolean pending) {
        logoffPending = pending;
    }

    public void setLatestVersionCode(int code) {
        latestVersionCode = code;
    }

    private JSONObject orderNew(JSONObject body) throws Exception {
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%012d", seq.incrementAndGet());
        orders.add(id);
        return new JSONObject().put("status", 1).put("order_id", id);
    }

    private JSONObject payResult(JSONObject body) throws Exception {
        boolean done = orders.remove(body.optString("order_id"));
        return new JSONObject().put("status", done ? 1 : 0);
    }

    private JSONObject accountLogin(JSONObject body) throws Exception {
        JSONObject account = accounts.computeIfAbsent(body.optString("token"), token -> {
            String uid = "" + (10000 + accounts.size() + 1);
            try {
                return new JSONObject().put("uid", uid).put("username", "user" + uid)
                        .put("aid", "a" + uid).put("server_id", "1");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JSONObject reply = new JSONObject(account.toString());
        if (logoffPending) {
            reply.put("logoff", 1);
        }
        return reply;
    }

    private interface Api {
        JSONObject answer(JSONObject body) throws Exception;
    }

    private static HttpHandler handler(Api api) {
        return (HttpExchange ex) -> {
            byte[] out;
            int code = 200;
            try (InputStream in = ex.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                String reply = api.answer(new JSONObject(body.isEmpty() ? "{}" : body)).toString();
                Log.i("Server", ex.getRequestURI().getPath() + " " + body + " -> " + reply);
                out = reply.getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                code = 400;
                out = ("{\"error\":" + JSONObject.quote("" + e) + "}").getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        };
    }
}
