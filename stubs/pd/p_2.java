// Stand-in for kotlin Function2.
package pd;

public interface p_2 {
    Object invoke(Object a, Object b);
}
