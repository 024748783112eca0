// Stand-in for a Guava task body: a call that gives a value.
package h8;

public interface b0_2 {
    Object call();
}
