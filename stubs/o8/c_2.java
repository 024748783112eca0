// Stand-in for Firebase components' ComponentContainer: gives the dependency kept under a key.
package o8;

public interface c_2 {
    Object a(o_2 key);
}
