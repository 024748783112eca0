// Stand-in for Firebase components' Lazy: asks its provider once, on the first get.
package o8;

public final class j {
    private final da.b_2 provider;
    private Object value;
    private boolean made;

    public j(da.b_2 provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (!made) {
            value = provider.get();
            made = true;
        }
        return value;
    }
}
