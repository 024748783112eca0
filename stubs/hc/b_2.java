// Stand-in for Rx Disposable.
package hc;

public interface b_2 {
}
