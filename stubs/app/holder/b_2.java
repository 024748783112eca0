// Stand-in for Play services sign-in Storage: values in SharedPreferences under one lock.
package app.holder;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.concurrent.locks.ReentrantLock;

public class b_2 {
    private static final ReentrantLock LOCK = new ReentrantLock();
    private static b_2 instance;
    public final ReentrantLock a = new ReentrantLock();
    public final SharedPreferences b;

    private b_2(Context context) {
        b = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static b_2 a(Context context) {
        LOCK.lock();
        try {
            if (instance == null) {
                instance = new b_2(context.getApplicationContext());
            }
            return instance;
        } finally {
            LOCK.unlock();
        }
    }

    public static String f(String prefix, String name) {
        return prefix + ":" + name;
    }

    // The stored default account's record, or null.
    public String b() {
        String name = e("defaultGoogleSignInAccount");
        // The saved record comes back as a plain string, whereas Play services parses it into an
        // account.
        return name == null ? null : e(f("googleSignInAccount", name));
    }

    public String e(String key) {
        a.lock();
        try {
            return b.getString(key, null);
        } finally {
            a.unlock();
        }
    }
}
