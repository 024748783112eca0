/*
 * Scans ActivityManager's list of processes in an error state for a not-responding entry that
 * belongs to this app's uid. When one is found, it records the main thread's current stack as a
 * JSON array of frame strings and saves it as a report. lastStack holds the stack saved last, so
 * an identical stack is not saved twice in a row. The whole check is skipped when SafeGuard
 * reports the class disabled, and any throwable is handed to SafeGuard.
 */
package app.anr;

import android.app.ActivityManager;
import android.os.Looper;

import checks.Checks;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;

import reporting.ReportBuilder;

import safety.SafeGuard;

import storage.ReportStore;

import tasks.IndexedTask;

public abstract class AnrDetector {
    /**
     * Shared across calls and compared with each new stack JSON to drop repeats. It starts empty,
     * so the first captured stack always differs from it.
     */
    public static String lastStack = "";
    /**
     * Fixed at class load. Entries from any other uid are ignored.
     */
    public static final int uid = android.os.Process.myUid();
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final IndexedTask lock = new IndexedTask(13);

    public static final void checkProcessErrors(ActivityManager activityManager) {
        List<ActivityManager.ProcessErrorStateInfo> processesInErrorState;
        if (!SafeGuard.isDisabled(AnrDetector.class)) {
            try {
                processesInErrorState = activityManager.getProcessesInErrorState();
                // Android returns null when no process is in an error state, so there is nothing
                // to check.
                if (processesInErrorState == null) {
                    return;
                }
                for (ActivityManager.ProcessErrorStateInfo processErrorStateInfo : processesInErrorState) {
                    if (processErrorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                            && processErrorStateInfo.uid == uid) {
                        Thread mainThread = Looper.getMainLooper().getThread();
                        Checks.checkValue("getMainLooper().thread", mainThread);
                        // This is the main thread's stack at the moment of the check, not one
                        // taken when the hang began.
                        StackTraceElement[] stackTrace = mainThread.getStackTrace();
                        JSONArray stacks = new JSONArray();
                        Checks.checkValue("stackTrace", stackTrace);
                        for (StackTraceElement stackTraceElement : stackTrace) {
                            stacks.put(stackTraceElement.toString());
                        }
                        String stackJson = stacks.toString();
                        // lastStack changes only when a report is actually saved. A repeated
                        // stack, or a thread ReportStore rejects, leaves it as it was.
                        if (!Checks.areEqual(stackJson, lastStack) && ReportStore.isRelevantThread(mainThread)) {
                            lastStack = stackJson;
                            ReportBuilder.build(processErrorStateInfo.shortMsg, stackJson).save();
                        }
                    }
                }
            } catch (Throwable t) {
                SafeGuard.handle(AnrDetector.class, t);
            }
        }
    }
}
