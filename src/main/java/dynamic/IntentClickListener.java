/*
 * Starts a fixed intent from a fixed context on every click of the view this listener is set on;
 * the clicked view itself is not used.
 */
package dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Starts the given intent when the view is clicked. */
public final class IntentClickListener implements View.OnClickListener {
    private final Context context;
    private final Intent intent;

    public IntentClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(intent);
    }
}
