/*
 * Loads the stored ANR reports from the report directory, keeps the ones whose isValid returns
 * true, sorts them, and uploads at most five as a JSON array under "anr_reports". A ReportCallback
 * in mode 0 receives the reply and deletes the listed files once the server confirms. Nothing runs
 * when SafeGuard has disabled the class or Environment reports a restricted state, and any
 * throwable goes to SafeGuard.
 */
package app.anr;

import collections.Sorting;

import functions.ComparatorFunction;
import functions.FileFilterFunction;

import iteration.StepIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import platform.Environment;

import ranges.RangeFactory;

import records.ReportRecord;

import reporting.ReportBuilder;

import safety.SafeGuard;

import storage.ReportStore;

public abstract class AnrReporter {
    public static final AtomicBoolean sending = new AtomicBoolean(false);

    public static final void reportAnrs() {
        if (!SafeGuard.isDisabled(AnrReporter.class)) {
            try {
                if (!Environment.isRestricted()) {
                    File reportDir = ReportStore.getDirectory();
                    File[] files;
                    // A missing directory and a failed listFiles both become an empty array. The
                    // rest still runs, and an empty payload is sent.
                    if (reportDir == null) {
                        files = new File[0];
                    } else {
                        files = reportDir.listFiles(new FileFilterFunction(4));
                        if (files == null) {
                            files = new File[0];
                        }
                    }
                    // Every listed file is loaded first; invalid records are dropped only after
                    // that.
                    ArrayList loaded = new ArrayList(files.length);
                    for (File file : files) {
                        loaded.add(ReportBuilder.load(file));
                    }
                    ArrayList validReports = new ArrayList();
                    Iterator it = loaded.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((ReportRecord) next).isValid()) {
                            validReports.add(next);
                        }
                    }
                    // ComparatorFunction(3) sets the order, and so decides which five reports are
                    // sent.
                    List sorted = Sorting.sortedWith(validReports, new ComparatorFunction(3));
                    JSONArray payload = new JSONArray();
                    // Send at most the first five reports
                    Iterator range = RangeFactory.until(0, Math.min(sorted.size(), 5)).iterator();
                    // The StepIterator's hasNext field is read directly. With 8 sorted reports,
                    // the range is 0 until 5, so indices 0 to 4 go into the payload.
                    while (((StepIterator) range).hasNext) {
                        payload.put(sorted.get(((StepIterator) range).nextInt()));
                    }
                    // The callback receives only the sent reports, so it deletes just their files.
                    ReportStore.send("anr_reports", payload,
                        new ReportCallback(0, sorted.subList(0, Math.min(sorted.size(), 5))));
                }
            } catch (Throwable t) {
                SafeGuard.handle(AnrReporter.class, t);
            }
        }
    }
}
