// Stand-in for Play services Continuation: work run on a finished task.
package y6;

public interface a_2 {
    Object g(g_2 task);
}
