package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the sticker feed server, for local runs and tests only. It is reached as the
 * app's HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N), so requests come as
 * "GET http://<host>/<path> HTTP/1.1", and it serves the file root/<host>/<path>.
 */
public class FeedServer {
    final File root;
    int port;
    HttpServer server;

    public FeedServer(File root) {
        this.root = root;
    }

    /** Binds 127.0.0.1 on the given port (0 picks a free one) and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        port = server.getAddress().getPort();
        return port;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Maps the target's host and path (query dropped) onto a file; 404 when it is missing. */
    void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            // Origin-form target: the host comes from the Host header, without its port.
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
        }
        String path = host + "/" + uri.getPath();
        File file = new File(root, path);
        if (path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        // A fixed length makes the server send Content-Length.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    /** Arguments: root folder (default stubs/feed) and port (default 8080). */
    public static void main(String[] args) throws IOException {
        FeedServer feed = new FeedServer(new File(args.length > 0 ? args[0] : "stubs/feed"));
        feed.port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        System.out.println(feed.start());
    }
}
