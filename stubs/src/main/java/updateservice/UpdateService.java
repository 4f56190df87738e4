// Stand-in for the mod's update service: answers the newest mod version listed for a game version in a releases file.
package updateservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateService {

    /**
     * Arguments: PORT RELEASES_FILE. The releases file maps each game version to the mod versions
     * released for it, e.g. {"26.1": ["1.0.0", "1.1.0"]}.
     */
    public static void main(String[] args) throws IOException {
        JsonObject releases = JsonParser.parseString(Files.readString(Path.of(args[1]))).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/api/v1/version/newest", exchange -> {
            Matcher gameVersion = Pattern.compile("minecraft_version=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
            JsonElement listed = gameVersion.find() ? releases.get(URLDecoder.decode(gameVersion.group(1), StandardCharsets.UTF_8)) : null;
            JsonObject answer = new JsonObject();
            String newest = null;
            for (JsonElement version : listed != null ? listed.getAsJsonArray() : new JsonArray()) {
                if (newest == null || compareVersions(version.getAsString(), newest) > 0) {
                    newest = version.getAsString();
                }
            }
            answer.addProperty("ok", newest != null);
            if (newest != null) {
                answer.addProperty("version", newest);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Update service on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Compares dotted versions part by part, numerically by each part's digits.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int compared = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (compared != 0) {
                return compared;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int index) {
        String digits = index < parts.length ? parts[index].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
