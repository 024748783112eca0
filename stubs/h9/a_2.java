// Stand-in for a library's factory.
package h9;

public interface a_2 {
    Object create();
}
