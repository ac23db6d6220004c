// Stand-in for the horoscope backend (the server behind app.di.client.HoroscopeApi): a small HTTP
// server on the JDK's com.sun.net.httpserver that answers GET api/horoscopes?sign=<key> with the
// Horoscope JSON (daily, monthly, weekly, yearly predictions) of that sign, in the language the
// Content-Language header names (English when the data file has no such language), read from its
// own data file horoscopes.json. Point the app at it with -Dhoroscope.api.url=http://127.0.0.1:<port>/
package horoscope.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class HoroscopeServer {
    public static final String DEFAULT_DATA = "stubs/horoscope/server/horoscopes.json";

    private final HttpServer server;
    private final JsonObject data;

    private HoroscopeServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts serving on 127.0.0.1:port (0 = any free port) with the texts of dataFile. */
    public static HoroscopeServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HoroscopeServer stand = new HoroscopeServer(http, data);
        http.createContext("/api/horoscopes", stand::answer);
        http.start();
        return stand;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String sign = queryParameter(exchange.getRequestURI().getRawQuery(), "sign");
        String language = exchange.getRequestHeaders().getFirst("Content-Language");
        JsonObject texts = data.has(language == null ? "" : language) ? data.getAsJsonObject(language) : data.getAsJsonObject("en");
        JsonElement horoscope = !"GET".equals(exchange.getRequestMethod()) || sign == null ? null : texts.get(sign);
        byte[] body = (horoscope == null ? "{\"error\":\"unknown sign\"}" : horoscope.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(horoscope == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryParameter(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Runs the stand-in until the process ends: [port] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HoroscopeServer stand = start(port, Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("horoscope stand-in at " + stand.baseUrl());
    }
}
