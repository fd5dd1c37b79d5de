/*
 * Runs one blocking HTTP request for a fixed URL and wraps the status code and the body stream in
 * an HttpResponse.
 */
package calls;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import http.HttpBody;
import http.HttpResponse;

public final class HttpCall {
    public final String url;
    public boolean canceled;

    public HttpCall(String url) {
        this.url = url;
    }

    // GET without a body, POST with one; an answer other than 2xx throws.
    public HttpResponse execute(byte[] postBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (postBody != null) {
            connection.setDoOutput(true);
            // Fixed-length mode sends the exact body size without buffering it; even a zero-length
            // array turns the request into a POST.
            connection.setFixedLengthStreamingMode(postBody.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postBody);
            }
        }
        // getResponseCode sends the request if it has not gone yet, so this line blocks on the
        // network.
        int code = connection.getResponseCode();
        // Integer division keeps only the hundreds digit, so 204 passes while 301 and 404 throw.
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code + " for " + url);
        }
        // The body stream stays open for the caller to read or close; an unknown length arrives as
        // -1.
        return new HttpResponse(code, new HttpBody(connection.getInputStream(), connection.getContentLengthLong()));
    }
}
