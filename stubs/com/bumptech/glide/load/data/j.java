// Stand-in for Glide FileDescriptorAssetPathFetcher: an asset to open.
package com.bumptech.glide.load.data;

public class j implements d_2 {
    public final android.content.res.AssetManager a;
    public final String b;
    public final int c;

    public j(android.content.res.AssetManager a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
