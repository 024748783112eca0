// Stand-in for an obfuscated helper: turns LatLngBounds into a JSObject of its corners and centre.
package com.bumptech.glide;

import com.getcapacitor.JSObject;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class d_2 {
    private d_2() {
    }

    public static JSObject f(LatLngBounds bounds) {
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        return new JSObject()
                .put("southwest", point(sw.latitude, sw.longitude))
                .put("center", point((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2))
                .put("northeast", point(ne.latitude, ne.longitude));
    }

    private static JSObject point(double lat, double lng) {
        return new JSObject().put("lat", lat).put("lng", lng);
    }
}
