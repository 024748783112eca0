/*
 * Makes ANR report records: new ones named by their time, and ones loaded back from their files.
 * A file that can't be read or parsed loads as a record without stack or time, which isValid rejects.
 */
package reporting;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

import records.ReportRecord;

public final class ReportBuilder {
    public static final String FILE_PATTERN = "anr_log_[0-9]+\\.json";

    private ReportBuilder() {
    }

    public static ReportRecord build(String reason, String callstack) {
        long now = System.currentTimeMillis();
        return new ReportRecord("anr_log_" + now + ".json", reason, callstack, now);
    }

    public static ReportRecord load(File file) {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            return new ReportRecord(file.getName(), json.optString("reason", null), json.optString("callstack", null),
                    json.has("timestamp") ? json.getLong("timestamp") : null);
        } catch (IOException | JSONException e) {
            return new ReportRecord(file.getName(), null, null, null);
        }
    }
}
