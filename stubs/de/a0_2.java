// Stand-in for kotlinx MutableStateFlow's atomic value: null kept as ee.d_2.a, compare-and-set.
package de;

import java.util.concurrent.atomic.AtomicReference;

public class a0_2 {
    private final AtomicReference<Object> ref;

    public a0_2(Object initial) {
        ref = new AtomicReference<>(initial == null ? ee.d_2.a : initial);
    }

    public Object getValue() {
        Object v = ref.get();
        return v == ee.d_2.a ? null : v;
    }

    public boolean k0(Object expect, Object update) {
        return ref.compareAndSet(expect, update);
    }
}
