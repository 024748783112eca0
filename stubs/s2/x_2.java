// Stand-in for Glide MultiModelLoaderFactory.
package s2;

public class x_2 {
}
