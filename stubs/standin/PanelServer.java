// Stand-in for the IPTV panel server, on loopback with a port chosen at start: answers the login
// for the accounts it was started with, serves files under /files/ and takes and serves speed-test bytes at /speed.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class PanelServer {
    public final HttpServer server;
    public final Map<String, String> accounts;
    public final File root;
    // The stream format the panel offers, answered as the login's "type".
    public String outputFormat = "m3u8";

    public PanelServer(Map<String, String> accounts, File root) throws IOException {
        this.accounts = accounts;
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/login", this::login);
        server.createContext("/files/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath().substring("/files/".length()));
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.createContext("/speed", exchange -> {
            byte[] posted = exchange.getRequestBody().readAllBytes();
            send(exchange, 200, "POST".equals(exchange.getRequestMethod()) ? String.valueOf(posted.length).getBytes() : new byte[1 << 20]);
        });
        server.start();
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String user = query.get("username");
        Map<String, Object> answer = new HashMap<>();
        if (user != null && query.get("password") != null && query.get("password").equals(accounts.get(user))) {
            answer.put("success", "1");
            answer.put("username", user);
            answer.put("password", query.get("password"));
            answer.put("message", "Welcome " + user);
            answer.put("auth", 1);
            answer.put("status", "Active");
            answer.put("type", outputFormat);
            answer.put("enabled", 1);
        } else {
            answer.put("success", "0");
            answer.put("message", "Invalid username or password");
        }
        send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
