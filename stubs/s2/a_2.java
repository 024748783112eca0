// Stand-in for Glide AssetUriLoader.AssetFetcherFactory.
package s2;

public interface a_2 {
    com.bumptech.glide.load.data.d_2 i(android.content.res.AssetManager manager, String path);
}
