/*
 * Robolectric tests of ANR detection and report upload. A shadow ActivityManager hands AnrDetector
 * a fixed list of process error states, and the report URL property points uploads at a local
 * LinkServer whose stored request bodies the tests read. Each test first resets static state: the
 * detector's last stack and the guard's disabled classes. Tests write report files straight into
 * ReportStore's directory and then check which files the detector or reporter creates, keeps or
 * deletes.
 */
package app.anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.ActivityManager.ProcessErrorStateInfo;
import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import linkserver.LinkServer;
import network.Response;
import records.ReportRecord;
import safety.SafeGuard;
import storage.ReportStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnrTest.ErrorStateShadow.class)
public class AnrTest {
    @Implements(ActivityManager.class)
    public static class ErrorStateShadow extends ShadowActivityManager {
        /**
         * Static, so each test sets it before calling detect; the shadowed
         * getProcessesInErrorState returns it unchanged.
         */
        static List<ProcessErrorStateInfo> errors;

        @Implementation
        protected List<ProcessErrorStateInfo> getProcessesInErrorState() {
            return errors;
        }
    }

    private LinkServer server;

    @Before
    public void setUp() throws Exception {
        // Resets the remembered stack, so a stack saved in an earlier test does not count as a
        // repeat here.
        AnrDetector.lastStack = "";
        // The guard's set is static, and a class disabled by one test would stay disabled in the
        // next.
        SafeGuard.disabled.clear();
        server = new LinkServer();
        // Sends ReportStore.send to this server; tearDown clears the property so the loopback
        // default applies again.
        System.setProperty(ReportStore.URL_SETTING, server.baseUrl() + "/reports");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ReportStore.URL_SETTING);
    }

    private static ProcessErrorStateInfo entry(int uid) {
        ProcessErrorStateInfo info = new ProcessErrorStateInfo();
        // A not-responding entry with a fixed reason, which the saved report's reason field is
        // later compared against.
        info.condition = ProcessErrorStateInfo.NOT_RESPONDING;
        info.uid = uid;
        info.shortMsg = "Input dispatching timed out";
        return info;
    }

    private static void detect() {
        AnrDetector.checkProcessErrors(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class));
    }

    private static File[] reports() {
        return ReportStore.getDirectory().listFiles();
    }

    private static File write(String name, String json) throws Exception {
        File file = new File(ReportStore.getDirectory(), name);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void detectorSavesOneReportForThisAppsEntryOnly() throws Exception {
        // A uid one above this app's, so the detector must ignore the entry and save nothing.
        ErrorStateShadow.errors = Collections.singletonList(entry(Process.myUid() + 1));
        detect();
        assertEquals(0, reports().length);

        ErrorStateShadow.errors = Collections.singletonList(entry(Process.myUid()));
        JSONObject report = null;
        // The first pass saves one file, which is read and then deleted so that the directory is
        // empty again; the second pass sees the same stack and must save nothing.
        for (int i = 0; i < 2; i++) {
            detect(); // the same stack twice: saved once
            File[] saved = reports();
            assertEquals(i == 0 ? 1 : 0, saved.length);
            if (i == 0) {
                report = new JSONObject(new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
                assertTrue(saved[0].delete());
            }
        }
        assertEquals("Input dispatching timed out", report.getString("reason"));
        assertTrue(report.getString("callstack").contains("app.anr.AnrDetector.checkProcessErrors"));
    }

    @Test
    public void detectorDoesNothingWhenGuardDisablesIt() {
        SafeGuard.disabled.add(AnrDetector.class);
        ErrorStateShadow.errors = Collections.singletonList(entry(Process.myUid()));
        detect();
        assertEquals(0, reports().length);
    }

    @Test
    public void reporterSendsFiveValidReportsNewestFirstAndDeletesThemOnSuccess() throws Exception {
        List<File> files = new ArrayList<>();
        for (int t = 1; t <= 7; t++) {
            // Seven valid reports with timestamps 1 to 7; the next file lacks a callstack, so
            // isValid rejects it and it is never sent.
            files.add(write("anr_log_" + t + ".json", "{\"reason\":\"r\",\"callstack\":\"[]\",\"timestamp\":" + t + "}"));
        }
        File invalid = write("anr_log_9.json", "{\"reason\":\"r\",\"timestamp\":9}");

        AnrReporter.reportAnrs();

        // The reporter posts its reports under the anr_reports key, and the first body the server
        // stored is read back.
        JSONArray sent = server.stored("/reports").get(0).getJSONArray("anr_reports");
        assertEquals(5, sent.length());
        for (int i = 0; i < 5; i++) {
            // Index i holds timestamp 7 − i, so 7, 6, 5, 4 and 3 are sent in that order, and their
            // files, files[6] down to files[2], are deleted.
            assertEquals(7 - i, new JSONObject(sent.getString(i)).getLong("timestamp"));
            assertFalse(files.get(6 - i).exists());
        }
        assertTrue(invalid.exists());
        // Timestamps 1 and 2 fall outside the five newest reports, so their files remain.
        assertTrue(files.get(0).exists() && files.get(1).exists()); // not sent, so kept
    }

    @Test
    public void callbackKeepsFilesOnErrorMissingOrFalseFlag() throws Exception {
        File file = write("anr_log_1.json", "{\"reason\":\"r\",\"callstack\":\"[]\",\"timestamp\":1}");
        List<ReportRecord> sent = Collections.singletonList(new ReportRecord(file.getName(), "r", "[]", 1L));
        // Three unsuccessful replies: an error despite success true, no success key, and success
        // false; none of them may delete the file.
        Response[] replies = {new Response(new IOException("HTTP 500"), new JSONObject("{\"success\":true}")),
            new Response(null, new JSONObject()), new Response(null, new JSONObject("{\"success\":false}"))};
        for (Response reply : replies) {
            new ReportCallback(0, sent).onCompleted(reply);
            assertTrue(file.exists());
        }
        // Unsuccessful replies are ordinary outcomes and must not disable the reporter through the
        // guard.
        assertFalse(SafeGuard.isDisabled(AnrReporter.class));
    }
}
