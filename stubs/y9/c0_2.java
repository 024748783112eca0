// Stand-in for in-app messaging's proto storage: one file in the app's private files.
package y9;

import android.content.Context;

public final class c0_2 {
    public final Context a;
    public final String b;

    public c0_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
