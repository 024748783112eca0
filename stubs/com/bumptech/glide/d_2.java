// Stand-in for a library's helper: turns LatLngBounds into a JSObject of its corners and centre.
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
                .put("center", point((sw.latitude + ne.latitude) / 2, centerLongitude(sw.longitude, ne.longitude)))
                .put("northeast", point(ne.latitude, ne.longitude));
    }

    // Bounds whose west edge lies east of their east edge cross the 180° line.
    private static double centerLongitude(double west, double east) {
        double center = (west + (west <= east ? east : east + 360)) / 2;
        return center > 180 ? center - 360 : center;
    }

    private static JSObject point(double lat, double lng) {
        return new JSObject().put("lat", lat).put("lng", lng);
    }
}
