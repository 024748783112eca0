// Stand-in for an Rx CompletableObserver.
package fc;

public interface b_2 {
    void a(hc.b_2 d);

    void onComplete();

    void onError(Throwable e);
}
