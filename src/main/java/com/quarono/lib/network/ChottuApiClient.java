/*
 * Sends JSON requests to the QuaroNo server at QuaroNo's base URL and returns the parsed answer.
 * A status of 400 or more throws HTTPException with the code.
 */
package com.quarono.lib.network;

import com.quarono.lib.QuaroNo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class ChottuApiClient {

    /**
     * The message carries the status code and the error body; the code is kept as a field so
     * callers can test for values such as 404.
     */
    public static class HTTPException extends IOException {
        public final int responseCode;

        public HTTPException(int responseCode, String body) {
            super("HTTP " + responseCode + ": " + body);
            this.responseCode = responseCode;
        }

        public boolean is4xx() {
            // True for 400 through 499 only; 500 and above give false.
            return responseCode >= 400 && responseCode < 500;
        }
    }

    private ChottuApiClient() {
    }

    /** body null sends a GET; otherwise a POST of the JSON body. */
    public static JSONObject request(String path, JSONObject body) throws IOException {
        // The path is appended as it stands, so it must start with "/" and carry any query string
        // already encoded.
        HttpURLConnection conn = (HttpURLConnection) new URL(QuaroNo.getBaseUrl() + path).openConnection();
        // Connect and read each time out after 10 seconds, surfacing as an IOException.
        conn.setConnectTimeout(10_000);
        conn.setReadTimeout(10_000);
        if (QuaroNo.apiKey != null) {
            conn.setRequestProperty("X-Api-Key", QuaroNo.apiKey);
        }
        try {
            // Without a body no method is set, so HttpURLConnection's default GET is used.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the code sends the request and waits for the status line.
            int code = conn.getResponseCode();
            // The error stream may be null, which read turns into an empty string.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = read(in);
            if (code >= 400) {
                throw new HTTPException(code, text);
            }
            // An empty answer gives an empty JSONObject; text that is not a JSON object throws
            // JSONException, rethrown below as IOException.
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            // Runs on success and on every exception, so the connection is released in all cases.
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        // Bytes are decoded as UTF-8 only after the whole body is read, so a character split
        // across chunks stays whole.
        return out.toString("UTF-8");
    }
}
