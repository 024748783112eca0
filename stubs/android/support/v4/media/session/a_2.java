// Stand-in for the platform's ad measurement service session: answers the status it was given and records registrations and their input events.
package android.support.v4.media.session;

import android.net.Uri;
import android.view.InputEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {
    public volatile int status;
    public final List<String> registrations = new CopyOnWriteArrayList<>();
    public final List<InputEvent> inputEvents = new CopyOnWriteArrayList<>();

    public int getMeasurementApiStatus() {
        return status;
    }

    public void registerSource(Uri uri, InputEvent inputEvent) {
        registrations.add("source " + uri);
        inputEvents.add(inputEvent);
    }

    public void registerTrigger(Uri uri) {
        registrations.add("trigger " + uri);
    }
}
