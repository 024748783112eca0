// Stand-in for Glide ModelLoader.
package s2;

public interface r_2 {
}
