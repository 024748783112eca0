// Stand-in for in-app-messaging display callbacks.
package y9;

public interface l_2 {
    void f(o9.r_2 type);
}
