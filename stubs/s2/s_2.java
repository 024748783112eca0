// Stand-in for Glide ModelLoaderFactory.
package s2;

public interface s_2 {
    r_2 o(x_2 factory);
}
