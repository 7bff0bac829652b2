// A plain stand-in for the DBT passports (sign-in) service, which can't be had here; not the real service.
// It serves POST /adminui/authenticate only: a form username/password that is one of the pairs it was
// started with gets 200 and a fresh "sid" cookie, anything else 401.
// Run: java stubs/PassportsServer.java PORT USER=PASSWORD...

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PassportsServer {
    public static void main(String[] args) throws Exception {
        Map<String, String> users = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            users.put(pair[0], pair[1]);
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/adminui/authenticate", exchange -> {
            Map<String, String> form = new HashMap<>();
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
                for (String field : body.split("&")) {
                    String[] pair = field.split("=", 2);
                    if (pair.length == 2) {
                        form.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
                    }
                }
            }

            String password = users.get(form.get("username"));
            if (password != null && password.equals(form.get("password"))) {
                exchange.getResponseHeaders().add("Set-Cookie", "sid=" + UUID.randomUUID() + "; Path=/");
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(401, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("passports stand-in on http://127.0.0.1:" + args[0]);
    }
}
