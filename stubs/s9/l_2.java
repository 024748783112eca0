// Stand-in for an in-app-message dismiss callback.
package s9;

public interface l_2 {
    void c();
}
