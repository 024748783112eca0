// Stand-in for a library's provider.
package j3;

public interface a_2 {
    Object b();
}
