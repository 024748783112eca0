// Stand-in for the install-referrer library's parcel helper: holds the marker its proxy reads.
package referrerparcel;

public final class ReferrerParcels {
    public static int sentinel;

    private ReferrerParcels() {
    }
}
