// Stand-in for Capacitor's Plugin base class: holds the host activity and records listener events.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Plugin {
    private Activity activity;
    /** Every notifyListeners call, in order: event name and payload. */
    public final List<Object[]> events = new ArrayList<>();

    /** Stands for the bridge attaching the plug-in to its activity. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public void load() {
    }

    protected void handleOnNewIntent(Intent intent) {
    }

    protected void notifyListeners(String eventName, JSObject data) {
        synchronized (events) {
            events.add(new Object[] {eventName, data});
        }
    }
}
