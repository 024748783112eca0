// Stand-in for an obfuscated value listener.
package z5;

public interface h_2 {
    void l(Object value);
}
