/*
 * Runs LoginAPI against an in-process HttpServer on a loopback port picked by the OS. The handler
 * accepts only the exact encoded body for alice's password and answers it with a numbered sid
 * cookie; any other body gets 401. The tests check that execute returns the cookie value, reports
 * a refusal by its status code and reports an unreachable server as SYSTEM_BUSY.
 */
package com.lorlatra.cred.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lorlatra.commons.ClientException;
import com.lorlatra.cred.ReturnCode;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PassportsAPITest {
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Counts successful logins, so successive logins get s1 and then s2; @Before makes a fresh
        // counter for each test.
        final AtomicInteger logins = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/adminui/authenticate", exchange -> {
            // The \\A delimiter makes next() return the whole body as one token.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            if (body.equals("username=alice&password=s%26cret")) {
                exchange.getResponseHeaders().add("Set-Cookie", "sid=s" + logins.incrementAndGet() + "; Path=/");
                // A length of -1 sends the headers with no response body.
                exchange.sendResponseHeaders(ReturnCode.OK, -1);
            } else {
                exchange.sendResponseHeaders(ReturnCode.UNAUTHORIZED, -1);
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loginGivesTheSidCookieOrTheRefusingCode() throws Exception {
        assertEquals("s1", new PassportsAPI.LoginAPI(url, "alice", "s&cret").execute());
        assertEquals("s2", new PassportsAPI.LoginAPI(url, "alice", "s&cret").execute());
        try {
            new PassportsAPI.LoginAPI(url, "alice", "wrong").execute();
            fail("no ClientException");
        } catch (ClientException e) {
            assertEquals(ReturnCode.UNAUTHORIZED, e.getCode());
        }
    }

    @Test
    public void unreachableServerGivesSystemBusy() throws Exception {
        int port;
        // Takes a free port and closes it at once, so nothing is listening there when the login
        // connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try {
            new PassportsAPI.LoginAPI("http://127.0.0.1:" + port, "alice", "s&cret").execute();
            fail("no ClientException");
        } catch (ClientException e) {
            assertEquals(ReturnCode.SYSTEM_BUSY, e.getCode());
        }
    }
}
