// Stand-in for Firebase JsonValueObjectEncoderContext: writes values as JSON.
package j9;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public class e_2 {
    public final JsonWriter b;
    private final boolean ignoreNulls;

    /**
     * The encoder maps and fallback are ignored, and map keys go through String.valueOf.
     * Firebase's context encodes with those encoders and fails on non-String keys.
     */
    public e_2(Writer writer, Map<Class<?>, Object> a, Map<Class<?>, Object> b, Object c, boolean d) {
        this.b = new JsonWriter(writer);
        this.ignoreNulls = d;
    }

    public e_2 h(Object o) throws IOException {
        if (o == null) {
            b.nullValue();
        } else if (o instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (e.getValue() == null && ignoreNulls) {
                    continue;
                }
                b.name(String.valueOf(e.getKey()));
                h(e.getValue());
            }
            b.endObject();
        } else if (o instanceof Collection) {
            b.beginArray();
            for (Object item : (Collection<?>) o) {
                h(item);
            }
            b.endArray();
        } else if (o instanceof Boolean) {
            b.value((Boolean) o);
        } else if (o instanceof Number) {
            b.value((Number) o);
        } else {
            b.value(String.valueOf(o));
        }
        return this;
    }

    public void j() throws IOException {
        b.flush();
    }
}
