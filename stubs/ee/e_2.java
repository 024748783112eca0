// Stand-in for kotlinx SafeCollector: a continuation wrapping the downstream collector and context.
package ee;

public class e_2 extends id.c_2 {
    public final de.f_2 a;
    public final Object b;

    public e_2(de.f_2 collector, Object context) {
        super(null);
        a = collector;
        b = context;
    }

    @Override
    public Object getContext() {
        return b;
    }
}
