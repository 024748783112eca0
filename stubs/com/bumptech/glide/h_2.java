// Stand-in for Glide Options: its values keyed by option.
package com.bumptech.glide;

public class h_2 {
    public final java.util.Map<Object, Object> a = new java.util.HashMap<>();
}
