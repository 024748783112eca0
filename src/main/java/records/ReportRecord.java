/*
 * One ANR report: the file it is stored in, the not-responding reason, the main thread's stack as
 * a JSON array string, and the time it was taken. Its JSON text is what the report endpoint gets.
 */
package records;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

import storage.ReportStore;

public final class ReportRecord {
    public final String fileName;
    public final String reason;
    public final String callstack;
    public final Long timestamp;

    public ReportRecord(String fileName, String reason, String callstack, Long timestamp) {
        this.fileName = fileName;
        this.reason = reason;
        this.callstack = callstack;
        this.timestamp = timestamp;
    }

    public boolean isValid() {
        return callstack != null && timestamp != null;
    }

    public void save() throws IOException {
        File dir = ReportStore.getDirectory();
        if (dir != null) {
            Files.write(new File(dir, fileName).toPath(), toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("reason", reason).put("callstack", callstack)
                    .put("timestamp", timestamp).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
