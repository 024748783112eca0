// Stand-in for a library's value listener.
package z5;

public interface h_2 {
    void l(Object value);
}
