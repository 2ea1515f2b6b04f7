// Stand-in for the app-list web server (www.promoapps.example, www.apps-host.example): answers the
// app's list requests from apps.json and serves the icons and the privacy page on 127.0.0.1.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AppListServer {
    /** Files of stubs/server, read from the project directory (the working directory). */
    private static final Path DIR = Path.of("stubs", "server");
    private static final String BASE = "/PhotographyAndVideographyApps/";
    private static final Map<String, String> FILES = Map.of(
            BASE + "PhotographyHome/photographyfrontapps.php", "apps.json",
            BASE + "PhotographyBanner/photographyfrontbanner.php", "apps.json",
            BASE + "PhotographyExit/photographyexit.php", "apps.json",
            BASE + "PrivacyPolicy/privacy_policy.html", "privacy_policy.html");
    private static boolean started;

    /**
     * Starts HTTP on port 80 and HTTPS on port 443 once per JVM, on daemon threads. Under Robolectric
     * call it after the sandbox has put Conscrypt first: a JDK TLS server made before that fails.
     */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        char[] password = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(System.getProperty("keystore")), password), password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", AppListServer::answer);
        https.createContext("/", AppListServer::answer);
        // The servers' dispatcher threads take the daemon flag of the thread that starts them.
        Thread starter = new Thread(() -> {
            http.start();
            https.start();
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
        started = true;
    }

    /** Answers a known path with its file (the app list for the three list paths), others with 404. */
    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/icons/") ? path.substring(1) : FILES.get(path);
        Path file = name == null ? null : DIR.resolve(name);
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                    : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
