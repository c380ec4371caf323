/*
 * Stand-in for the product maker's license web service (AppController.LICENSE_WS_URL, not served): written from
 * how LicenseWsClient calls it. It answers every key as invalid, so no key ever registers the product.
 * Start: java -cp <classpath> com.fenvetor.rdg.stubs.licenseserver.LicenseServerStandIn <port>
 * and point the program at it with -Drdg.licenseWsUrl=http://127.0.0.1:<port>
 */
package com.fenvetor.rdg.stubs.licenseserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvetor.rdg.services.licenseserver.LicenseCheckResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class LicenseServerStandIn {

    private static final ObjectMapper mapper = new ObjectMapper();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/check", LicenseServerStandIn::check);
        server.start();
        System.out.println("License server stand-in listening on http://127.0.0.1:" + port + " (every key is invalid)");
    }

    private static void check(HttpExchange exchange) throws IOException {
        String key = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.startsWith("key=")) {
                    key = URLDecoder.decode(param.substring(4), StandardCharsets.UTF_8);
                }
            }
        }
        LicenseCheckResponse response = new LicenseCheckResponse();
        response.setValid(false);
        response.setStatus(key == null || key.isEmpty() ? "missing key" : "invalid");
        System.out.println("License check for key [" + key + "]: " + response.getStatus());

        byte[] body = mapper.writeValueAsBytes(response);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
