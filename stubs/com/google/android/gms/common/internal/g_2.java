// Stand-in for the component container handed to factories: dependencies kept by key.
package com.google.android.gms.common.internal;

import java.util.HashMap;
import java.util.Map;

import o8.c_2;
import o8.o_2;

public class g_2 implements c_2 {
    public final Map<o_2, Object> dependencies = new HashMap<>();

    @Override
    public Object a(o_2 key) {
        if (!dependencies.containsKey(key)) {
            throw new IllegalArgumentException("No dependency for " + key.type.getName());
        }
        return dependencies.get(key);
    }
}
