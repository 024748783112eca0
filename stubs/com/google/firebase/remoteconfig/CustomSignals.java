// Stand-in for Firebase Remote Config's custom signals: keys with values, null to remove.
package com.google.firebase.remoteconfig;

import java.util.Map;

public class CustomSignals {
    public final Map<String, String> signals;

    public CustomSignals(Map<String, String> signals) {
        this.signals = signals;
    }
}
