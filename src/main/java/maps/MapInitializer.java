/*
 * Creates a map view on first demand and holds work until it exists. onCreateTask runs a task at
 * once when mapInstance is set; otherwise it queues the task, runs map setup, loads a creator to
 * build a map view delegate, passes a new MapViewLifecycle to resolveCallbacks and registers each
 * controller waiting in pendingListeners. prunePendingTasks trims that queue from its tail, and
 * showPlayServicesError builds a fallback message view.
 */
package maps;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.web.feature.MultiPurposeDelegate;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import dynamic.DeferredTask;
import dynamic.IntentClickListener;
import dynamic.ObjectHolder;

import java.util.ArrayList;
import java.util.LinkedList;

import lifecycle.MapViewLifecycle;

import mapplugin.MapController;

import mapsclient.CreatorLoader;

import mapview.MapViewDelegate;

import org.apache.cordova.a0_2;

import playservices.ApiAvailability;
import playservices.AvailabilityChecker;

public final class MapInitializer {
    public final Context context;

    public final MultiPurposeDelegate initializer;

    public final GoogleMapOptions options;

    /**
     * Controllers waiting for the map; each is registered once the map instance exists, then the
     * list is cleared.
     */
    public final ArrayList pendingListeners;

    /**
     * Created lazily by the first queued task, so prunePendingTasks requires it to be non-null.
     */
    public LinkedList pendingTasks;

    public MultiPurposeDelegate pendingInitializer;

    public MapViewLifecycle mapInstance;

    public final a0_2 plugin;

    public MapInitializer(a0_2 plugin, Context context, GoogleMapOptions options) {
        this.plugin = plugin;
        initializer = new MultiPurposeDelegate(12, this);
        pendingListeners = new ArrayList<>();
        this.context = context;
        this.options = options;
    }

    public static void showPlayServicesError(FrameLayout layout) {
        AvailabilityChecker checker = ApiAvailability.INSTANCE;
        Context context = layout.getContext();
        int status = checker.checkAvailable(context, AvailabilityChecker.REQUIRED_VERSION);
        String message = u_2.b(context, status);
        String buttonText = u_2.c(context, status);
        LinearLayout linearLayout = new LinearLayout(layout.getContext());
        // The vertical orientation puts the message above the optional button.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(linearLayout);
        TextView textView = new TextView(layout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(message);
        linearLayout.addView(textView);
        Intent intent = checker.getResolutionIntent(status, context, null);
        // The button is added only when a resolution intent exists; its click handler receives
        // that intent.
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new IntentClickListener(context, intent));
        }
    }

    // Drops queued tasks from the end whose stage is at least the given one
    public final void prunePendingTasks(int stage) {
        while (!pendingTasks.isEmpty()) {
            // Kind 0 maps to stage 1, kind 1 to stage 4 and any other kind to stage 5.
            int taskStage, kind = ((DeferredTask) pendingTasks.getLast()).kind;
            switch (kind) {
                default:
                    taskStage = 5;
                    break;
                case 1:
                    taskStage = 4;
                    break;
                case 0:
                    taskStage = 1;
                    break;
            }
            // Example with stage 4 and queue kinds 0, 2, 1: kind 1 (stage 4) and kind 2 (stage 5)
            // are removed from the tail, then kind 0 (stage 1) stops the loop, keeping it and
            // everything before it.
            if (taskStage < stage)
                break;
            pendingTasks.removeLast();
        }
    }

    public final void onCreateTask(DeferredTask task) {
        // Once the map exists, tasks bypass the queue and run on the calling thread.
        if (mapInstance != null) {
            task.run();
            return;
        }
        if (pendingTasks == null)
            pendingTasks = new LinkedList();
        pendingTasks.add(task);
        MultiPurposeDelegate multiPurposeDelegate = initializer;
        pendingInitializer = multiPurposeDelegate;
        if (multiPurposeDelegate != null && mapInstance == null)
            try {
                Context context = this.context;
                synchronized (MapsSetup.class) {
                    MapsSetup.initialize(context, null, null);
                }
                // A null delegate skips resolution and leaves the task queued with mapInstance
                // still null, so a later call tries again.
                MapViewDelegate delegate = CreatorLoader.load(context, null).newMapViewDelegate(new ObjectHolder(context), options);
                if (delegate != null) {
                    pendingInitializer.resolveCallbacks(new MapViewLifecycle(plugin, delegate));
                    ArrayList listeners = pendingListeners;
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        // mapInstance must already be set here, so resolveCallbacks has to assign
                        // it before this loop runs.
                        mapInstance.register((MapController) listener);
                    }
                    listeners.clear();
                    return;
                }
            } catch (RemoteException remoteException) {
                // A missing-services exception is swallowed, leaving the task queued so a later
                // call retries.
                throw new RuntimeRemoteException(remoteException);
            } catch (GooglePlayServicesNotAvailableException googlePlayServicesNotAvailableException) {}
    }
}
