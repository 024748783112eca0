// Stand-in for Play services' parcel helper class loader.
package l6;

public final class a_2 {
    public static final ClassLoader a = a_2.class.getClassLoader();
}
