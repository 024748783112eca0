// Stand-in for an Rx completable parent.
package oc;

public class d_2 {
}
