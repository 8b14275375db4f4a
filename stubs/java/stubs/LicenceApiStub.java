/*
 * Stand-in for the licence API that the app's Certification and Fpcalc screens call
 * (string fp_api_url). It answers every command, touroku, check and kaijyo, with a refusal:
 * {"kekka":"NG","message":...}. It grants no licence.
 * Start: java stubs/java/stubs/LicenceApiStub.java [port]   (default 8180)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class LicenceApiStub {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api", LicenceApiStub::answer);
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String cmd = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("cmd=")) {
                cmd = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
            }
        }
        String message;
        switch (cmd) {
            case "touroku": message = "IDまたはパスワードが正しくありません。"; break;
            case "check": message = "ライセンスの有効期限を延長できません。"; break;
            case "kaijyo": message = "ライセンスを解除できません。"; break;
            default: message = "不明なコマンドです。"; break;
        }
        byte[] body = ("{\"kekka\":\"NG\",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
        start(port);
        System.out.println("licence API stand-in on http://localhost:" + port + "/api");
    }
}
