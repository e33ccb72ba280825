/*
 * Stand-in for the favourites server at http://favorites.example/android/radio80favorite.php,
 * which can't be had here. It takes the form that StartRadio's FavoriteTask posts (radio_id, add,
 * remove), keeps each station's favourite count (add raises it, remove lowers it), answers with
 * the new count and prints each change. Start it on its own with
 * `java stubs/favorites/FavoritesServer.java [port]` (port 80 by default, as the URL names none).
 */
package favorites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FavoritesServer {
    private final Map<Integer, Integer> counts = new ConcurrentHashMap<Integer, Integer>();
    private final HttpServer server;

    public FavoritesServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/android/radio80favorite.php", this::handle);
        server.start();
    }

    /** How many users have this station among their favourites. */
    public int count(int radioId) {
        return counts.getOrDefault(radioId, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 400;
        String answer = "bad request\n";
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                int radioId = Integer.parseInt(form.get("radio_id"));
                int change = ("1".equals(form.get("add")) ? 1 : 0) - ("1".equals(form.get("remove")) ? 1 : 0);
                int count = counts.merge(radioId, change, Integer::sum);
                System.out.println("radio_id=" + radioId + " change=" + change + " count=" + count);
                status = 200;
                answer = count + "\n";
            } catch (NumberFormatException e) {
                // no radio_id: a bad request
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        new FavoritesServer(port);
        System.out.println("favourites server on port " + port);
    }
}
