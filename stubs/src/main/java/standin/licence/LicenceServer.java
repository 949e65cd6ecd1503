// Stand-in for the licence validation server (the real one runs elsewhere): a tiny local HTTP server that refuses every licence.
package standin.licence;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * Protocol: the plug-in asks with GET ?key=...&plugin=...; the answer's body is VALID to confirm a key,
 * anything else refuses. This server answers INVALID to every request.
 */
public final class LicenceServer {

    private final HttpServer server;

    // Starts on the loopback address; port 0 takes a free port.
    public LicenceServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = "INVALID".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
