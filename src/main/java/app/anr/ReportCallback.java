/*
 * Handles the server's reply to a report upload. When the response carries no error and its JSON
 * body has success true, the stored file of every ReportRecord in the list is deleted through
 * ReportStore. Mode 0 runs this only when SafeGuard has not disabled AnrReporter and hands other
 * throwables to SafeGuard. Any other mode runs the same steps without that guard.
 */
package app.anr;

import java.util.Iterator;
import java.util.List;

import network.Response;
import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import records.ReportRecord;

import safety.SafeGuard;

import storage.ReportStore;

public final class ReportCallback implements ResponseCallback {
    /**
     * 0 selects the SafeGuard-wrapped branch; every other value takes the default branch.
     */
    public final int mode;
    /**
     * Each element is cast to ReportRecord when its file is deleted.
     */
    public final List reports;

    public ReportCallback(int mode, List reports) {
        this.mode = mode;
        this.reports = reports;
    }

    @Override
    public final void onCompleted(Response response) {
        switch (this.mode) {
            case 0:
                if (!SafeGuard.isDisabled(AnrReporter.class)) {
                    try {
                        if (response.error == null) {
                            // getBoolean throws JSONException when success is missing or not a
                            // boolean. That is caught below and treated like a failed upload, so
                            // no file is deleted.
                            JSONObject body = response.jsonObject;
                            // Reports are deleted only once the server confirmed them
                            if (body != null && body.getBoolean("success")) {
                                Iterator it = this.reports.iterator();
                                while (it.hasNext()) {
                                    ReportRecord report = (ReportRecord) it.next();
                                    ReportStore.delete(report.fileName);
                                }
                            }
                        }
                        return;
                    } catch (JSONException ignored) {
                        return;
                    } catch (Throwable t) {
                        SafeGuard.handle(AnrReporter.class, t);
                        return;
                    }
                }
                return;
            default:
                try {
                    // Only JSONException is caught in this branch, so any other throwable goes
                    // back to the caller.
                    if (response.error == null) {
                        JSONObject body = response.jsonObject;
                        if (body != null && body.getBoolean("success")) {
                            Iterator it = this.reports.iterator();
                            while (it.hasNext()) {
                                ReportRecord report = (ReportRecord) it.next();
                                ReportStore.delete(report.fileName);
                            }
                        }
                    }
                    return;
                } catch (JSONException ignored) {
                    return;
                }
        }
    }
}
