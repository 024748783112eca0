// Stand-in for kotlin SuspendLambda: a two-argument suspend block.
package id;

public abstract class h_2 extends c_2 implements pd.p_2 {
    public h_2(gd.e_2 completion) {
        super(completion);
    }
}
