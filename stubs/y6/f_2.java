// Stand-in for Play services SuccessContinuation: the next task, made from a result.
package y6;

public interface f_2 {
    g_2 q(Object result);
}
