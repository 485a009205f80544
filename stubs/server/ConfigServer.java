// Stand-in for the app's two outside servers, run on this machine with the JDK's HTTP server:
// GET /ip is the IP lookup service (the page's text is the caller's own address), and POST /api/app is the config
// server (it answers the config kept for the posted appid in the given data file, 404 when it keeps none).
// Usage: java stubs/server/ConfigServer.java <data file> <port>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigServer {

    public static void main(String[] args) throws IOException {
        Properties configs = new Properties();
        try (InputStream in = new FileInputStream(args[0])) {
            configs.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/ip", exchange -> reply(exchange, 200, "text/html",
                "<html><body>" + exchange.getRemoteAddress().getAddress().getHostAddress() + "</body></html>"));
        server.createContext("/api/app", exchange -> {
            String config = configs.getProperty(form(exchange).getOrDefault("appid", ""));
            if (!"POST".equals(exchange.getRequestMethod()) || config == null) {
                reply(exchange, 404, "text/plain", "no config");
            } else {
                reply(exchange, 200, "application/json", config);
            }
        });
        server.start();
        System.out.println("ConfigServer listening on http://127.0.0.1:" + args[1] + "/");
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
