// Stand-in for gRPC Metadata: header key/value pairs.
package ub;

import java.util.LinkedHashMap;
import java.util.Map;

public final class r1_2 {
    public final Map<String, String> values = new LinkedHashMap<>();
}
