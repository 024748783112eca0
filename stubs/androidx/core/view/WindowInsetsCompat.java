// Stand-in for AndroidX WindowInsetsCompat: wraps framework WindowInsets.
package androidx.core.view;

import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsCompat {
    private final WindowInsets insets;

    /**
     * Public here, whereas the AndroidX constructor is private and reached through
     * toWindowInsetsCompat.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompat && Objects.equals(insets, ((WindowInsetsCompat) o).insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(insets);
    }
}
