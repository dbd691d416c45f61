/*
 * Tests HttpRequester against a raw HTTP server on loopback, run on a background thread. A GET
 * reports the body, the cookies and the response headers in one JSON object. With redirects on, a
 * GET to /moved ends at /page; with redirects off, a POST stays at /moved. Once the server is
 * closed, a request gives an empty body and an error naming the refused connection.
 */
package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.NameValuePair;
import app.net.impl.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class HttpRequesterTest {

    @Test
    public void getAndPostAnswerPageCookiesAndHeadersThenErrorWhenNothingListens() throws Exception {
        // A raw server, since the JDK's HttpServer sends "Set-cookie" where servers send "Set-Cookie".
        // /moved redirects to /page; each answer names the request line that it answers.
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Takes one connection at a time, reads the request line and the headers, and answers with
        // Connection: close. The loop ends only when accept throws, which server.close causes
        // below.
        final Thread serving = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    final String requestLine = in.readLine();
                    int length = 0;
                    for (String header = in.readLine(); !header.isEmpty(); header = in.readLine()) {
                        if (header.toLowerCase().startsWith("content-length:")) {
                            // "content-length:" is 15 characters long, so "Content-Length: 6"
                            // gives " 6", which trims to 6.
                            length = Integer.parseInt(header.substring(15).trim());
                        }
                    }
                    // Consumes a posted form body so that the request has been read in full before
                    // the reply is written.
                    in.skip(length);
                    // Only paths containing "/moved" get a 302 pointing at /page; all other paths
                    // get 200.
                    final String status = requestLine.contains("/moved") ? "302 Found\r\nLocation: /page" : "200 OK";
                    // X-Request echoes the request line, so each assertion can tell which method
                    // and path reached the server.
                    socket.getOutputStream().write(("HTTP/1.1 " + status + "\r\nSet-Cookie: session=abc; Path=/\r\nX-Request: "
                            + requestLine + "\r\nContent-Length: 5\r\nConnection: close\r\n\r\nhello").getBytes());
                } catch (IOException e) {
                    return;
                }
            }
        });
        serving.start();
        final String url = "http://127.0.0.1:" + server.getLocalPort();
        final List<NameValuePair> none = new ArrayList<NameValuePair>();
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("u", "name"));

        final JSONObject result = new HttpRequester(false).request(url + "/page", "GET", none, none);
        assertEquals("hello\r", result.getString("res"));
        assertEquals("session=abc;", result.getString("cookies"));
        assertEquals("GET /page HTTP/1.1", result.getJSONObject("responseHeaders").getString("X-Request"));
        // The requester puts "yok" in the error field when the request succeeds.
        assertEquals("yok", result.getString("error"));

        // A GET stays a GET and follows the redirect; a POST without redirects sends its form and stays put.
        assertEquals("GET /page HTTP/1.1", new HttpRequester(true).request(url + "/moved", "GET", params, none)
                .getJSONObject("responseHeaders").getString("X-Request"));
        assertEquals("POST /moved HTTP/1.1", new HttpRequester(false).request(url + "/moved", "POST", params, none)
                .getJSONObject("responseHeaders").getString("X-Request"));
        // The follow-redirects default is static and JVM-wide, so this checks that it is still
        // true after the requests above.
        assertTrue(HttpURLConnection.getFollowRedirects());

        // The socket closes for good only once the serving thread has left accept().
        server.close();
        // Joining waits until accept has thrown, so nothing can answer the request that follows.
        serving.join();
        final JSONObject failed = new HttpRequester(false).request(url + "/page", "GET", none, none);
        assertEquals("", failed.getString("res"));
        assertTrue(failed.getString("error").contains("refused"));
    }
}
