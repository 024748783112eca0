// Stand-in for AppCompat MenuBuilder: closed flag and the last item performed.
package m;

public class l_2 {
    public boolean a;
    public n_2 b;
}
