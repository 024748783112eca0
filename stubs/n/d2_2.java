// Stand-in for a Play services OnFailureListener.
package n;

public interface d2_2 {
    void onFailure(Exception e);
}
