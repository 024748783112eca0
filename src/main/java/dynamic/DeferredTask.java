package dynamic;

/** Work held until the map view exists; kind 0, 1 or other tells how late it may be dropped. */
public final class DeferredTask {
    public final int kind;
    private final Runnable work;

    public DeferredTask(int kind, Runnable work) {
        this.kind = kind;
        this.work = work;
    }

    public void run() {
        work.run();
    }
}
