// Stand-in for the list service http://lists.example/listservice.php?s=3, which can't be had here.
// It listens on a free port of this machine and the JVM's proxy settings point the app at it, so the
// app's URL stays as it is. It answers a POST to /listservice.php with the JSON array in a channel file.
package listservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ListService {

    public final HttpServer server;
    public final byte[] channels;
    /** The form fields of the last request. */
    public final Map<String, String> received = new HashMap<String, String>();

    public ListService(final String channelFile) throws IOException {
        channels = Files.readAllBytes(Paths.get(channelFile));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // "/" catches every path, so a wrong path gets this handler's 404.
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // These properties are JVM-wide and stop() does not reset them.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void handle(final HttpExchange exchange) throws IOException {
        final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // Only the last request's fields are kept; a pair without "=" is dropped.
        received.clear();
        for (String pair : body.split("&")) {
            final String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                received.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        // Through the proxy the request names the full URL; getPath() still gives
        // "/listservice.php".
        final boolean listed = exchange.getRequestMethod().equals("POST")
                && exchange.getRequestURI().getPath().equals("/listservice.php");
        // -1 sends no body; a 200 sends the channel file's exact length.
        exchange.sendResponseHeaders(listed ? 200 : 404, listed ? channels.length : -1);
        final OutputStream os = exchange.getResponseBody();
        if (listed) {
            os.write(channels);
        }
        os.close();
    }

    /**
     * The proxy properties stay set, so later requests go to a closed port and fail;
     * MainActivityTest relies on this for its error case.
     */
    public void stop() {
        server.stop(0);
    }
}
