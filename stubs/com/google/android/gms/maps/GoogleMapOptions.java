// Stand-in for the Maps SDK's map view options; the stand-in renderer reads none of them.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
