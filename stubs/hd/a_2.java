// Stand-in for kotlin CoroutineSingletons.
package hd;

public enum a_2 {
    COROUTINE_SUSPENDED
}
