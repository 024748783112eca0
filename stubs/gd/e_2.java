// Stand-in for kotlin.coroutines.Continuation.
package gd;

public interface e_2 {
    Object getContext();
}
