// Stand-in for kotlinx.coroutines.CompletedExceptionally: the state of a coroutine that failed.
package kotlinx.coroutines;

public class CompletedExceptionally {
    public final Throwable cause;
    public volatile boolean handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + "]";
    }
}
