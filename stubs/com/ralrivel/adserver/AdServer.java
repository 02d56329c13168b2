/*
 * Stand-in for the ad SDK's promotion server (the PushServlet that PushManager.start posts to), which
 * cannot be had here. It listens on the loopback address only.
 * POST /wallpaperMarket/PushServlet?action=getPush with {"MarketID":..,"AppName":..} answers the promo
 * list in push.json (ApplicationMsg with PushModel lists) when its pushMarketSign and pushSoftName are
 * the request's; "{base}" in it becomes this server's address. Anything else 404s there.
 * Other paths serve the file of that name from this folder (the promo pictures; "/" gives index.html).
 * Start it from the checkout: java -cp target/classes com.ralrivel.adserver.AdServer [port] (8765 is the
 * port the manifest's RU_SERVER names).
 */
package com.ralrivel.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdServer {

    /** Starts the server on port (0 picks a free one) serving the data in dir. */
    public static HttpServer start(int port, final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/wallpaperMarket/PushServlet", ex -> {
            String request = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String push = new String(Files.readAllBytes(new File(dir, "push.json").toPath()), StandardCharsets.UTF_8);
            boolean known = "POST".equals(ex.getRequestMethod()) && "action=getPush".equals(ex.getRequestURI().getQuery())
                    && field(push, "pushMarketSign").equals(field(request, "MarketID"))
                    && field(push, "pushSoftName").equals(field(request, "AppName"));
            reply(ex, known ? 200 : 404, known ? push.replace("{base}", base).getBytes(StandardCharsets.UTF_8) : new byte[0]);
        });
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            File file = new File(dir, path.equals("/") ? "index.html" : path.substring(path.lastIndexOf('/') + 1));
            reply(ex, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        });
        server.start();
        return server;
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getRequestBody().readAllBytes();
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, new File("stubs/com/ralrivel/adserver"));
        System.out.println("ad server stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
