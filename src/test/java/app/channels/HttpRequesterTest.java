package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.NameValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;

public class HttpRequesterTest {

    @Test
    public void getReturnsPageCookiesAndHeadersThenErrorWhenNothingListens() throws Exception {
        // A raw server, since the JDK's HttpServer sends "Set-cookie" where servers send "Set-Cookie".
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                final String requestLine = in.readLine();
                while (!in.readLine().isEmpty()) {
                }
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nSet-Cookie: session=abc; Path=/\r\nX-Request: " + requestLine
                        + "\r\nContent-Length: 5\r\nConnection: close\r\n\r\nhello").getBytes());
            } catch (IOException e) {
            }
        }).start();
        final String url = "http://127.0.0.1:" + server.getLocalPort() + "/page";
        final HttpRequester requester = new HttpRequester(false);

        final JSONObject result = requester.request(url, "GET", new ArrayList<NameValuePair>(), new ArrayList<NameValuePair>());
        assertEquals("hello\r", result.getString("res"));
        assertEquals("session=abc;", result.getString("cookies"));
        assertEquals("GET /page HTTP/1.1", result.getJSONObject("responseHeaders").getString("X-Request"));
        assertEquals("yok", result.getString("error"));

        server.close();
        final JSONObject failed = requester.request(url, "GET", new ArrayList<NameValuePair>(), new ArrayList<NameValuePair>());
        assertEquals("", failed.getString("res"));
        assertTrue(failed.getString("error").contains("refused"));
    }
}
