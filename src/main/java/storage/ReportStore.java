/*
 * The ANR report store: the app's report directory, file deletion, the check that a thread is
 * running the app's own code, and the upload of reports to the report endpoint, whose URL is the
 * system property app.reportUrl (loopback by default).
 */
package storage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import network.Response;
import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.FacebookSdk;

public final class ReportStore {
    public static final String URL_SETTING = "app.reportUrl";
    private static final String[] PLATFORM_PREFIXES = {
        "java.", "javax.", "jdk.", "sun.", "android.", "com.android.", "dalvik.", "libcore."
    };

    private ReportStore() {
    }

    /** The report directory, made when missing; null when it can't be made. */
    public static File getDirectory() {
        File dir = new File(FacebookSdk.getApplicationContext().getFilesDir(), "anr_reports");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    public static boolean delete(String fileName) {
        File dir = getDirectory();
        return dir != null && new File(dir, fileName).delete();
    }

    /** True when a frame of the thread's stack is outside the platform and runtime. */
    public static boolean isRelevantThread(Thread thread) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            boolean platform = false;
            for (String prefix : PLATFORM_PREFIXES) {
                platform |= frame.getClassName().startsWith(prefix);
            }
            if (!platform) {
                return true;
            }
        }
        return false;
    }

    /** Posts {key: reports} to the report endpoint and hands the reply to the callback. */
    public static void send(String key, JSONArray reports, ResponseCallback callback) {
        Exception error = null;
        JSONObject body = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(
                    System.getProperty(URL_SETTING, "http://127.0.0.1:8080/reports")).openConnection();
            try {
                conn.setConnectTimeout(10_000);
                conn.setReadTimeout(10_000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(new JSONObject().put(key, reports).toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                String text = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
                if (code >= 400) {
                    error = new IOException("HTTP " + code + ": " + text);
                } else if (!text.isEmpty()) {
                    body = new JSONObject(text);
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException | JSONException e) {
            error = e;
        }
        callback.onCompleted(new Response(error, body));
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
