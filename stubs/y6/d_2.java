// Stand-in for Play services RemoteCall.
package y6;

public interface d_2 {
    void accept(Object client, Object taskSource);
}
