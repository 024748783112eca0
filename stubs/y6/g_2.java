// Stand-in for Play services Task: a finished task's outcome.
package y6;

public abstract class g_2 {
    public abstract boolean isSuccessful();

    public abstract Object getResult();
}
