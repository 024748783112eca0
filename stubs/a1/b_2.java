// Stand-in for a library's progress state carrying a step number a.
package a1;

public class b_2 extends app.core.HolderState {
    public b_2(int a) {
        super(a);
    }
}
