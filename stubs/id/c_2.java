// Stand-in for kotlin ContinuationImpl: keeps its completion; releaseIntercepted drops the intercepted one.
package id;

public class c_2 implements gd.e_2 {
    public final gd.e_2 completion;
    public boolean released;

    public c_2(gd.e_2 completion) {
        this.completion = completion;
    }

    @Override
    public Object getContext() {
        return completion == null ? null : completion.getContext();
    }

    public void releaseIntercepted() {
        released = true;
    }
}
