// Stand-in for Firebase's Provider: gives a value on demand.
package da;

public interface b_2 {
    Object get();
}
