// Stand-in for Firebase JsonDataEncoderBuilder's settings.
package j9;

public class d_2 {
    public java.util.Map<Class<?>, Object> a = new java.util.HashMap<>();
    public java.util.Map<Class<?>, Object> b = new java.util.HashMap<>();
    public Object c;
    public boolean d;
}
