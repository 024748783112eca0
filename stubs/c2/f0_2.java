// Stand-in for a library's pair holder.
package c2;

public class f0_2 {
    public Object c;
    public Object d;
}
