/*
 * Stand-in for the content server that the app's GetNewsTask reads (string fpbook_url).
 * It serves the files of a folder (default stubs/content: version.txt, news/index.html and the
 * FP pocketbook pages) under /fpbook/, and packs the whole folder when content.zip is asked for.
 * Every request needs HTTP Basic credentials, the app's fpbook_user and fpbook_pass.
 * Start, from the project's root: java stubs/java/stubs/ContentServerStub.java [port [folder]]
 * (default 8181 stubs/content)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServerStub {

    static final String ZIP_NAME = "content.zip";
    static final String CREDENTIALS = "fpbook:fpbook-pass";

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/fpbook/", exchange -> answer(exchange, folder.toAbsolutePath().normalize()));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, Path folder) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String expected = "Basic " + Base64.getEncoder().encodeToString(CREDENTIALS.getBytes(StandardCharsets.UTF_8));
        String name = exchange.getRequestURI().getPath().substring("/fpbook/".length());
        Path file = folder.resolve(name).normalize();
        byte[] body;
        int status = HttpURLConnection.HTTP_OK;
        if (!expected.equals(auth)) {
            status = HttpURLConnection.HTTP_UNAUTHORIZED;
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"fpbook\"");
            body = new byte[0];
        } else if (name.equals(ZIP_NAME)) {
            body = pack(folder);
        } else if (file.startsWith(folder) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            status = HttpURLConnection.HTTP_NOT_FOUND;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] pack(Path folder) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(folder)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path f : files) {
                zip.putNextEntry(new ZipEntry(folder.relativize(f).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8181;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/content");
        start(port, folder);
        System.out.println("content stand-in on http://localhost:" + port + "/fpbook/ serving " + folder);
    }
}
